// Stand-in for the Java 8+ API desugar runtime's DoubleStream (obfuscated G).
package j$.util.stream;

public interface G {
    /** The platform stream behind this one. */
    java.util.stream.DoubleStream platform();
}
