// Stand-in for the Java 8+ API desugar runtime's BiConsumer converter (obfuscated a_2.a: its own BiConsumer to the platform one).
package j$.util.function;

public final class a_2 {
    private a_2() {}

    public static java.util.function.BiConsumer a(BiConsumer f) {
        return f == null ? null : f::accept;
    }
}
