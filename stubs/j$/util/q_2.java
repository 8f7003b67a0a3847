// Stand-in for the Java 8+ API desugar runtime's PrimitiveIterator of Integer (obfuscated q_2).
package j$.util;

public interface q_2 extends java.util.Iterator<Integer> {
    int nextInt();
}
