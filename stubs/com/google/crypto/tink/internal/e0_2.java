// Stand-in for Tink's PrimitiveRegistry.Builder (obfuscated internal.e0_2): constructors a and wrappers b.
package com.google.crypto.tink.internal;

import java.util.HashMap;

public class e0_2 {
    public final HashMap<Object, Object> a = new HashMap<>();
    public final HashMap<Object, Object> b = new HashMap<>();
}
