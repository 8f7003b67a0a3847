// Stand-in for the Java 8+ API desugar runtime's Spliterators iterator adapter (obfuscated M: a primitive spliterator read as an iterator).
package j$.util;

import java.util.NoSuchElementException;

public final class M implements u_2, java.util.function.LongConsumer {
    private final F spliterator;
    private boolean valueReady;
    private long nextElement;

    public M(F spliterator) {
        this.spliterator = spliterator;
    }

    @Override
    public void accept(long value) {
        valueReady = true;
        nextElement = value;
    }

    @Override
    public boolean hasNext() {
        if (!valueReady) {
            spliterator.tryAdvance((java.util.function.LongConsumer) this);
        }
        return valueReady;
    }

    @Override
    public long nextLong() {
        if (!valueReady && !hasNext()) {
            throw new NoSuchElementException();
        }
        valueReady = false;
        return nextElement;
    }

    @Override
    public Long next() {
        return nextLong();
    }
}
