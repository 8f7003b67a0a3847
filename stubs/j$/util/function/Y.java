// Stand-in for the Java 8+ API desugar runtime's IntUnaryOperator (obfuscated Y).
package j$.util.function;

public interface Y {
    int applyAsInt(int operand);
}
