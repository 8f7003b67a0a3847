// Stand-in for the Java 8+ API desugar runtime's iterator Spliterator (obfuscated W: over an iterator, or over a collection with its size).
package j$.util;

import java.util.Collection;
import java.util.Iterator;

public final class W implements Spliterator {
    private final Collection collection;
    private Iterator it;
    private final int characteristics;

    public W(Iterator iterator) {
        this.collection = null;
        this.it = iterator;
        this.characteristics = 0;
    }

    public W(Collection collection, int characteristics) {
        this.collection = collection;
        this.it = null;
        this.characteristics = (characteristics & 4096) == 0 ? characteristics | 64 | 16384 : characteristics;
    }

    @Override
    public boolean tryAdvance(java.util.function.Consumer action) {
        action.getClass();
        if (it == null) {
            it = collection.iterator();
        }
        if (it.hasNext()) {
            action.accept(it.next());
            return true;
        }
        return false;
    }

    @Override
    public long estimateSize() {
        // Once iterating, a collection-backed one reports Long.MAX_VALUE here; the library keeps
        // the collection's size read at start.
        return collection != null && it == null ? collection.size() : Long.MAX_VALUE;
    }

    @Override
    public int characteristics() {
        return characteristics;
    }
}
