// Stand-in for a coroutines atomic state reference (renamed atomic.StateRef): a value updated by compare-and-set.
package atomic;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class StateRef {
    public volatile Object value;
    public static final AtomicReferenceFieldUpdater<StateRef, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(StateRef.class, Object.class, "value");

    public StateRef(Object value) {
        this.value = value;
    }

    public boolean compareAndSet(Object expect, Object update) {
        return VALUE.compareAndSet(this, expect, update);
    }
}
