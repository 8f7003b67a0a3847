// Stand-in for the Java 8+ API desugar runtime's Spliterator.OfLong (obfuscated F).
package j$.util;

import java.util.function.Consumer;
import java.util.function.LongConsumer;

public interface F extends Spliterator<Long> {
    boolean tryAdvance(LongConsumer action);

    @Override
    default boolean tryAdvance(Consumer<? super Long> action) {
        return tryAdvance((LongConsumer) action::accept);
    }
}
