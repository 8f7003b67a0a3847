// Stand-in for the Java 8+ API desugar runtime's ObjIntConsumer (obfuscated B0).
package j$.util.function;

public interface B0 {
    void accept(Object t, int value);
}
