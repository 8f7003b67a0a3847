// Stand-in for the Java 8+ API desugar runtime's IntConsumer converter (obfuscated J.a: its own IntConsumer to the platform one).
package j$.util.function;

public final class J {
    private J() {}

    public static java.util.function.IntConsumer a(K f) {
        return f == null ? null : f::accept;
    }
}
