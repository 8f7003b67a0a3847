/*
 * Queues runnables on the main looper through one shared handler, so work posted from any thread
 * runs on the main thread.
 */
package mainthread;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public class MainThreadDispatcher {
    private static final MainThreadDispatcher INSTANCE = new MainThreadDispatcher();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        // Returns at once; the task runs after the work already queued there.
        handler.post(task);
    }
}
