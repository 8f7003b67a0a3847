// Stand-in for media3's Util (renamed util.Util): empty byte array, the current looper's handler, and ms/us conversion keeping the unset sentinel.
package util;

import android.os.Handler;
import android.os.Looper;

public final class Util {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
    private static final long TIME_UNSET = -9223372036854775807L;

    private Util() {}

    public static Handler createHandlerForCurrentLooper(Handler.Callback callback) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        return new Handler(looper, callback);
    }

    public static long msToUs(long ms) {
        return ms == TIME_UNSET || ms == Long.MIN_VALUE ? ms : ms * 1000;
    }

    public static long usToMs(long us) {
        return us == TIME_UNSET || us == Long.MIN_VALUE ? us : us / 1000;
    }
}
