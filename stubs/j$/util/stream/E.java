// Stand-in for the Java 8+ API desugar runtime's DoubleStream wrapper (obfuscated E.y: a platform DoubleStream as its own).
package j$.util.stream;

public final class E implements G {
    final java.util.stream.DoubleStream a;

    private E(java.util.stream.DoubleStream stream) {
        this.a = stream;
    }

    public static G y(java.util.stream.DoubleStream stream) {
        return stream == null ? null : new E(stream);
    }

    @Override
    public java.util.stream.DoubleStream platform() {
        return a;
    }
}
