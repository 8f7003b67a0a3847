// Stand-in for Sentry's tape ObjectQueue (renamed io.sentry.cache.tape.f): an in-memory queue.
package io.sentry.cache.tape;

import java.io.IOException;
import java.util.ArrayDeque;

public class f<E> {
    private final ArrayDeque<E> items = new ArrayDeque<>();

    public synchronized void add(E item) {
        items.addLast(item);
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized void clear() throws IOException {
        items.clear();
    }
}
