package com.qualara.social.api.util;

/**
 * The social library's log: android.util.Log, with null messages allowed.
 */
public final class Log {
    private Log() {}

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
