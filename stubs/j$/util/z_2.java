// Stand-in for the Java 8+ API desugar runtime's Spliterator.OfDouble (obfuscated z_2).
package j$.util;

import java.util.function.Consumer;
import java.util.function.DoubleConsumer;

public interface z_2 extends Spliterator<Double> {
    boolean tryAdvance(DoubleConsumer action);

    @Override
    default boolean tryAdvance(Consumer<? super Double> action) {
        return tryAdvance((DoubleConsumer) action::accept);
    }
}
