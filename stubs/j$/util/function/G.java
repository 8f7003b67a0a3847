// Stand-in for the Java 8+ API desugar runtime's IntBinaryOperator (obfuscated G).
package j$.util.function;

public interface G {
    int applyAsInt(int left, int right);
}
