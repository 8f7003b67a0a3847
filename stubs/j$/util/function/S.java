// Stand-in for the Java 8+ API desugar runtime's IntToDoubleFunction (obfuscated S).
package j$.util.function;

public interface S {
    double applyAsDouble(int value);
}
