// Stand-in for ExoPlayer's Util (renamed app.util.MediaUtils: createHandler, msToUs).
package app.util;

import android.os.Handler;
import android.os.Looper;

public final class MediaUtils {
    private MediaUtils() {}

    /** A handler on the current thread's looper (the main looper when it has none). */
    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }

    public static long msToUs(long timeMs) {
        return timeMs == Long.MIN_VALUE ? Long.MIN_VALUE : timeMs * 1000;
    }
}
