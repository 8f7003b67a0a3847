// Stand-in for the Java 8+ API desugar runtime's LongStream wrapper (obfuscated l0_2.y: a platform LongStream as its own).
package j$.util.stream;

public final class l0_2 implements n0_2 {
    final java.util.stream.LongStream a;

    private l0_2(java.util.stream.LongStream stream) {
        this.a = stream;
    }

    public static n0_2 y(java.util.stream.LongStream stream) {
        return stream == null ? null : new l0_2(stream);
    }

    @Override
    public java.util.stream.LongStream platform() {
        return a;
    }
}
