// Stand-in for the Xmagic beauty engine's effect property (com.tencent.xmagic.XmagicProperty, AAR): a typed effect setting; its value type is the nested XmagicPropertyValues.
package com.tencent.xmagic;

public class XmagicProperty<T> {
    public static class XmagicPropertyValues {
    }
}
