// From the merged app.worker.MultiTaskRunnable (src/unbuilt), kind 26.
package app.worker;

import app.recreate.RecreationCallbacks;

/** Gives the callbacks watching a recreation the activity's token. */
public final class RecreationTokenTask implements Runnable {
    public final Object payload;
    public final Object target;

    public RecreationTokenTask(Object payload, Object target) {
        this.payload = payload;
        this.target = target;
    }

    @Override
    public void run() {
        RecreationCallbacks recreationTracker = (RecreationCallbacks) this.payload;
        recreationTracker.recreatingToken = this.target;
    }
}
