// Stand-in for the Java 8+ API desugar runtime's LongStream (obfuscated n0_2).
package j$.util.stream;

public interface n0_2 {
    /** The platform stream behind this one. */
    java.util.stream.LongStream platform();
}
