// Stand-in for a renamed SDK logger (logging.LogUtil): formatted lines to logcat.
package logging;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {}

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logDebug(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public static void logWarn(String tag, String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }
}
