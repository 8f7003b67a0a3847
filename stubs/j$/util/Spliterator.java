// Stand-in for the Java 8+ API desugar runtime's Spliterator.
package j$.util;

import java.util.function.Consumer;

public interface Spliterator<T> {
    boolean tryAdvance(Consumer<? super T> action);

    long estimateSize();

    int characteristics();
}
