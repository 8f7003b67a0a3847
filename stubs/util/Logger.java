// Stand-in for the AppMonitor SDK's logger (renamed util.Logger): joins its parts and logs them when enabled (errors always).
package util;

import android.util.Log;

public final class Logger {
    public static volatile boolean enabled;

    private Logger() {}

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) for (Object p : parts) sb.append(p);
        return sb.toString();
    }

    public static void debug(String tag, Object... parts) {
        if (enabled) Log.d(tag, join(parts));
    }

    public static void error(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }
}
