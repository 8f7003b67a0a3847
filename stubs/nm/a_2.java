// Stand-in for an obfuscated provided singleton (nm.a_2): e() is its one instance.
package nm;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {}

    public static a_2 e() {
        return INSTANCE;
    }
}
