package threading;

import android.os.Handler;

/**
 * The handler and callback of the single-thread timeout control.
 */
public final class TimeoutManager {
    public static Handler handler;
    public static Object callback;

    private TimeoutManager() {
    }
}
