// Stand-in for the Java 8+ API desugar runtime's IntToLongFunction converter (obfuscated U.a: its own IntToLongFunction to the platform one).
package j$.util.function;

public final class U {
    private U() {}

    public static java.util.function.IntToLongFunction a(V f) {
        return f == null ? null : f::applyAsLong;
    }
}
