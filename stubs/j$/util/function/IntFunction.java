// Stand-in for the Java 8+ API desugar runtime's j$.util.function.IntFunction.
package j$.util.function;

public interface IntFunction {
    Object apply(int value);
}
