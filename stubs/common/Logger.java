// Stand-in for AppMonitor's Logger (renamed common.Logger): e logs an error.
package common;

public final class Logger {
    private Logger() {}

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
