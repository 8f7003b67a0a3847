// Stand-in for Xiaomi push's tiny-data client (obfuscated lu.l_2): a is the context.
package lu;

public class l_2 {
    public final Object a;

    public l_2(Object context) {
        this.a = context;
    }
}
