// Stand-in for the Sud SDK's core manager (renamed z0.b): e is its log tag.
package z0;

public final class b {
    public static final String e = "SudGameCoreManager";

    private b() {}
}
