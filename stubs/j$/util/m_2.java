// Stand-in for the Java 8+ API desugar runtime's PrimitiveIterator of Double (obfuscated m_2).
package j$.util;

public interface m_2 extends java.util.Iterator<Double> {
    double nextDouble();
}
