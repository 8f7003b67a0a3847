// Stand-in for the Java 8+ API desugar runtime's j$.util.function.BiConsumer.
package j$.util.function;

public interface BiConsumer {
    void accept(Object t, Object u);
}
