package com.telriren.android;

import android.os.SystemClock;

/**
 * Forwards events to a wrapped callback and records when it was created.
 */
public final class TimedEvent implements Callback2 {

    /**
     * Taken from SystemClock.elapsedRealtime(), so compare it only with other elapsedRealtime
     * values; wall-clock changes don't affect it.
     */
    public final long createdAt;
    public final Callback2 delegate;

    public TimedEvent(Callback2 delegate) {
        this.delegate = delegate;
        this.createdAt = SystemClock.elapsedRealtime();
    }

    @Override
    public final void dispatch(EventData event) {
        // A null delegate is skipped, and anything the delegate throws is swallowed.
        try {
            if (delegate != null) delegate.dispatch(event);
        } catch (Throwable t) {
        }
    }
}
