// Stand-in for the Java 8+ API desugar runtime's IntBinaryOperator converter (obfuscated F.a: its own IntBinaryOperator to the platform one).
package j$.util.function;

public final class F {
    private F() {}

    public static java.util.function.IntBinaryOperator a(G f) {
        return f == null ? null : f::applyAsInt;
    }
}
