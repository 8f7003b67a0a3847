package app.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs each observer of a list (a copy, so observers may change the list).
 */
public final class EventBus {
    private EventBus() {
    }

    public static void dispatch(List<? extends Runnable> observers) {
        List<Runnable> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (Runnable observer : copy) {
            observer.run();
        }
    }
}
