/*
 * Keeps one static list of subscribers and hands each posted object to all of them in turn.
 * Delivery runs synchronously on the posting thread, in registration order.
 */
package bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-process bus for state objects: each subscriber gets every posted object.
 */
public final class EventBus {
    public interface Subscriber {
        void onEvent(Object event);
    }

    /**
     * The copy-on-write list lets a subscriber register or unregister during a post, while the
     * running loop keeps its snapshot. A subscriber added twice gets each event twice.
     */
    private static final List<Subscriber> SUBSCRIBERS = new CopyOnWriteArrayList<>();

    private EventBus() {
    }

    public static void register(Subscriber subscriber) {
        SUBSCRIBERS.add(subscriber);
    }

    public static void unregister(Subscriber subscriber) {
        SUBSCRIBERS.remove(subscriber);
    }

    public static void post(Object event) {
        for (Subscriber subscriber : SUBSCRIBERS) {
            subscriber.onEvent(event);
        }
    }
}
