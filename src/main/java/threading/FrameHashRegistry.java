package threading;

import android.os.Handler;

/**
 * Releases a handler: its pending messages are dropped and its looper quits safely.
 */
public final class FrameHashRegistry {
    private FrameHashRegistry() {
    }

    public static void release(Handler handler) {
        if (handler == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        if (handler.getLooper() != android.os.Looper.getMainLooper()) {
            handler.getLooper().quitSafely();
        }
    }
}
