package app.measurement;

import android.os.Looper;

/** Tracks sessions of a measurement core; its work runs off the main thread. */
public class SessionTracker {
    public final Object core;
    public boolean active = true;

    public SessionTracker(MeasurementCore core) {
        this.core = core;
    }

    public void assertOnWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void ensureActive() {
        if (!active) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
