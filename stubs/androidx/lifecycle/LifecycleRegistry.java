// Stand-in for androidx.lifecycle.LifecycleRegistry (AAR): e (handleLifecycleEvent) keeps the events it is sent; b (removeObserver) drops an observer.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry {
    public final List<o_2> events = new ArrayList<>();

    public final List<Object> observers = new ArrayList<>();

    public void e(o_2 event) {
        events.add(event);
    }

    /** removeObserver. */
    public void b(Object observer) {
        observers.remove(observer);
    }
}
