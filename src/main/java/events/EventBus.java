package events;

/**
 * The app's static handle on the greenrobot default bus.
 */
public final class EventBus {
    private EventBus() {
    }

    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
