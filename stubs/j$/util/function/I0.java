// Stand-in for the Java 8+ API desugar runtime's Supplier converter (obfuscated I0.a: its own Supplier to the platform one).
package j$.util.function;

public final class I0 {
    private I0() {}

    public static java.util.function.Supplier a(Supplier f) {
        return f == null ? null : f::get;
    }
}
