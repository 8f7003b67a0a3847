// Stand-in for the Java 8+ API desugar runtime's ObjIntConsumer converter (obfuscated A0.a: its own ObjIntConsumer to the platform one).
package j$.util.function;

public final class A0 {
    private A0() {}

    public static java.util.function.ObjIntConsumer a(B0 f) {
        return f == null ? null : f::accept;
    }
}
