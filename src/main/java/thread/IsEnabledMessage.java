package thread;

import android.os.Looper;

import com.dalvenix.core.util.WorkerHandler;

/**
 * Handler on a given looper: runOnLooper runs the task at once when already on that looper,
 * otherwise posts it.
 */
public class IsEnabledMessage extends WorkerHandler {
    public IsEnabledMessage(Looper looper) {
        super(looper);
    }

    public void runOnLooper(Runnable task) {
        optPost(task);
    }

    public void runOnLooperDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }
}
