// Stand-in for the Java 8+ API desugar runtime's IntPredicate (obfuscated O).
package j$.util.function;

public interface O {
    boolean test(int value);
}
