// Stand-in for a renamed media3 listener lambda (events.EventRunnable): kind 6 hands decoder counters on; here it records that it ran.
package events;

public final class EventRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object payload;
    public volatile boolean ran;

    public EventRunnable(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        ran = true;
    }
}
