package com.telriren.android;

/**
 * Delivers one event to one listener. A null listener makes run a no-op.
 */
public final class ListenerNotifyTask implements Runnable {
    public final Callback2 listener;
    public final EventData tag;

    public ListenerNotifyTask(Callback2 listener, EventData tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public final void run() {
        Callback2 callback2 = this.listener;
        if (callback2 != null) {
            try {
                if (callback2 instanceof TimedEvent) {
                    // TimedEvent listeners are reported with their timestamp before onEvent.
                    // Anything thrown by either call is swallowed.
                    StatsReporter.report(this.tag, ((TimedEvent) callback2).timestamp, false);
                }
                this.listener.onEvent(this.tag);
            } catch (Throwable e) {
            }
        }
    }
}
