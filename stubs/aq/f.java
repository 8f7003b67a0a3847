// Stand-in for Xiaomi push's tiny-data uploader (obfuscated aq.f): c pending items, d scheduled future, f client.
package aq;

import java.util.ArrayList;

public class f {
    public Object c = new ArrayList<Object>();
    public Object d;
    public Object f;
}
