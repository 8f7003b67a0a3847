// Stand-in for the Java 8+ API desugar runtime's Spliterators iterator adapter (obfuscated N: a primitive spliterator read as an iterator).
package j$.util;

import java.util.NoSuchElementException;

public final class N implements m_2, java.util.function.DoubleConsumer {
    private final z_2 spliterator;
    private boolean valueReady;
    private double nextElement;

    public N(z_2 spliterator) {
        this.spliterator = spliterator;
    }

    @Override
    public void accept(double value) {
        valueReady = true;
        nextElement = value;
    }

    @Override
    public boolean hasNext() {
        if (!valueReady) {
            spliterator.tryAdvance((java.util.function.DoubleConsumer) this);
        }
        return valueReady;
    }

    @Override
    public double nextDouble() {
        if (!valueReady && !hasNext()) {
            throw new NoSuchElementException();
        }
        valueReady = false;
        return nextElement;
    }

    @Override
    public Double next() {
        return nextDouble();
    }
}
