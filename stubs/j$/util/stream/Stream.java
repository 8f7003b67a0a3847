// Stand-in for the Java 8+ API desugar runtime's Stream.
package j$.util.stream;

public interface Stream {
    /** The platform stream behind this one. */
    java.util.stream.Stream platform();
}
