// Stand-in for the Java 8+ API desugar runtime's IntToLongFunction (obfuscated V).
package j$.util.function;

public interface V {
    long applyAsLong(int value);
}
