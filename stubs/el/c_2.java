// Stand-in for Firebase's Component (obfuscated el.c_2): name a, provided interfaces b, dependencies c, instantiation d, type e, factory f, published events g.
package el;

import java.util.Set;

public final class c_2 {
    public final String a;
    public final Set b;
    public final Set c;
    public final int d;
    public final int e;
    public final f f;
    public final Set g;

    public c_2(String a, Set b, Set c, int d, int e, f f, Set g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
