// Stand-in for the Java 8+ API desugar runtime's Spliterators iterator adapter (obfuscated L: a primitive spliterator read as an iterator).
package j$.util;

import java.util.NoSuchElementException;

public final class L implements q_2, java.util.function.IntConsumer {
    private final C spliterator;
    private boolean valueReady;
    private int nextElement;

    public L(C spliterator) {
        this.spliterator = spliterator;
    }

    @Override
    public void accept(int value) {
        valueReady = true;
        nextElement = value;
    }

    @Override
    public boolean hasNext() {
        if (!valueReady) {
            spliterator.tryAdvance((java.util.function.IntConsumer) this);
        }
        return valueReady;
    }

    @Override
    public int nextInt() {
        if (!valueReady && !hasNext()) {
            throw new NoSuchElementException();
        }
        valueReady = false;
        return nextElement;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
