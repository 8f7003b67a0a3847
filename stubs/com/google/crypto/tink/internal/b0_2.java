// Stand-in for Tink's PrimitiveConstructor (obfuscated internal.b0_2): key class a, primitive class b.
package com.google.crypto.tink.internal;

public class b0_2<K, P> {
    public final Class<K> a;
    public final Class<P> b;

    public b0_2(Class<K> a, Class<P> b) {
        this.a = a;
        this.b = b;
    }
}
