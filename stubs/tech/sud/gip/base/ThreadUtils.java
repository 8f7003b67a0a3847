// Stand-in for the Sud SDK's ThreadUtils: postUITask runs a task on the main looper.
package tech.sud.gip.base;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {}

    public static void postUITask(Runnable task) {
        MAIN.post(task);
    }
}
