package com.dalvenix.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of a worker thread; optPost runs the task at once when already on that thread.
 */
public class WorkerHandler extends Handler {
    public WorkerHandler(Looper looper) {
        super(looper);
    }

    public boolean optPost(Runnable task) {
        if (Looper.myLooper() == getLooper()) {
            task.run();
            return true;
        }
        return post(task);
    }
}
