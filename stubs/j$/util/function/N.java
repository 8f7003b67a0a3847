// Stand-in for the Java 8+ API desugar runtime's IntPredicate converter (obfuscated N.a: its own IntPredicate to the platform one).
package j$.util.function;

public final class N {
    private N() {}

    public static java.util.function.IntPredicate a(O f) {
        return f == null ? null : f::test;
    }
}
