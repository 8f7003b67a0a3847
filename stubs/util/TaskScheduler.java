// Stand-in for the AppMonitor SDK's task handler (renamed util.TaskScheduler): runs tasks on a background handler thread after a delay.
package util;

import android.os.Handler;
import android.os.HandlerThread;

public final class TaskScheduler {
    private static TaskScheduler instance;
    private final Handler handler;

    private TaskScheduler() {
        HandlerThread t = new HandlerThread("AppMonitor");
        t.start();
        handler = new Handler(t.getLooper());
    }

    public static synchronized TaskScheduler getInstance() {
        if (instance == null) instance = new TaskScheduler();
        return instance;
    }

    public void schedule(int what, Runnable task, long delayMs) {
        handler.postDelayed(task, delayMs);
    }
}
