// Stand-in for the Java 8+ API desugar runtime's IntUnaryOperator converter (obfuscated X.a: its own IntUnaryOperator to the platform one).
package j$.util.function;

public final class X {
    private X() {}

    public static java.util.function.IntUnaryOperator a(Y f) {
        return f == null ? null : f::applyAsInt;
    }
}
