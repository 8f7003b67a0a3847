// Stand-in for the Java 8+ API desugar runtime's IntFunction converter (obfuscated L.a: its own IntFunction to the platform one).
package j$.util.function;

public final class L {
    private L() {}

    public static java.util.function.IntFunction a(IntFunction f) {
        return f == null ? null : f::apply;
    }
}
