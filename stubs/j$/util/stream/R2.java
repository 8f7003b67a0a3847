// Stand-in for the Java 8+ API desugar runtime's Stream wrapper (obfuscated R2.y: a platform Stream as its own).
package j$.util.stream;

public final class R2 implements Stream {
    final java.util.stream.Stream a;

    private R2(java.util.stream.Stream stream) {
        this.a = stream;
    }

    public static Stream y(java.util.stream.Stream stream) {
        return stream == null ? null : new R2(stream);
    }

    @Override
    public java.util.stream.Stream platform() {
        return a;
    }
}
