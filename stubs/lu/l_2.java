// Stand-in for the obfuscated merged class lu.l_2: Xiaomi push's tiny-data client (a is the context), and media3's PGS subtitle parser (kind 8 in a).
package lu;

public class l_2 implements q6.l_2 {
    public final Object a;

    public l_2(Object context) {
        this.a = context;
    }
}
