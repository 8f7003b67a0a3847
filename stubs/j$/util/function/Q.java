// Stand-in for the Java 8+ API desugar runtime's IntToDoubleFunction converter (obfuscated Q.a: its own IntToDoubleFunction to the platform one).
package j$.util.function;

public final class Q {
    private Q() {}

    public static java.util.function.IntToDoubleFunction a(S f) {
        return f == null ? null : f::applyAsDouble;
    }
}
