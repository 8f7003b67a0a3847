// Stand-in for the Java 8+ API desugar runtime's IntConsumer (obfuscated K).
package j$.util.function;

public interface K {
    void accept(int value);
}
