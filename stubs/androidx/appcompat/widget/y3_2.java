// Stand-in for an obfuscated dependency-injection factory holder (y3_2): keeps the seven providers a component is built from.
package androidx.appcompat.widget;

public class y3_2 {
    public final Object a, b, c, d, e, f, g;

    public y3_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g;
    }
}
