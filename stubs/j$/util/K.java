// Stand-in for the Java 8+ API desugar runtime's Spliterators iterator adapter (obfuscated K: a spliterator read as an iterator).
package j$.util;

import java.util.NoSuchElementException;

public final class K implements java.util.Iterator, java.util.function.Consumer {
    private final Spliterator spliterator;
    private boolean valueReady;
    private Object nextElement;

    public K(Spliterator spliterator) {
        this.spliterator = spliterator;
    }

    @Override
    public void accept(Object value) {
        valueReady = true;
        nextElement = value;
    }

    @Override
    public boolean hasNext() {
        if (!valueReady) {
            spliterator.tryAdvance(this);
        }
        return valueReady;
    }

    @Override
    public Object next() {
        if (!valueReady && !hasNext()) {
            throw new NoSuchElementException();
        }
        valueReady = false;
        return nextElement;
    }
}
