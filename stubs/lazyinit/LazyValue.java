// Stand-in for Kotlin's SynchronizedLazyImpl (renamed lazyinit.LazyValue): computes its value once, on first read.
package lazyinit;

import java.util.function.Supplier;

public final class LazyValue {
    private Supplier<?> initializer;
    private Object value;
    private boolean initialized;

    public LazyValue(Supplier<?> initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (!initialized) {
            value = initializer.get();
            initialized = true;
            initializer = null;
        }
        return value;
    }
}
