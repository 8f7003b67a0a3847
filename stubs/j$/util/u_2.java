// Stand-in for the Java 8+ API desugar runtime's PrimitiveIterator of Long (obfuscated u_2).
package j$.util;

public interface u_2 extends java.util.Iterator<Long> {
    long nextLong();
}
