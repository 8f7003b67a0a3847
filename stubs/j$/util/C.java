// Stand-in for the Java 8+ API desugar runtime's Spliterator.OfInt (obfuscated C).
package j$.util;

import java.util.function.Consumer;
import java.util.function.IntConsumer;

public interface C extends Spliterator<Integer> {
    boolean tryAdvance(IntConsumer action);

    @Override
    default boolean tryAdvance(Consumer<? super Integer> action) {
        return tryAdvance((IntConsumer) action::accept);
    }
}
