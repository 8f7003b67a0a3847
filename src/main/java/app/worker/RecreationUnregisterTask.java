// From the merged app.worker.MultiTaskRunnable (src/unbuilt), kind 27.
package app.worker;

import android.app.Application;

import app.recreate.RecreationCallbacks;

/** Takes the recreation callbacks off the application once the recreation is done. */
public final class RecreationUnregisterTask implements Runnable {
    public final Object payload;
    public final Object target;

    public RecreationUnregisterTask(Object payload, Object target) {
        this.payload = payload;
        this.target = target;
    }

    @Override
    public void run() {
        ((Application) this.payload).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.target);
    }
}
