// Stand-in for Meizu push's logger (com.meizu.cloud.pushinternal.DebugLogger): logcat.
package com.meizu.cloud.pushinternal;

import android.util.Log;

/**
 * Each level passes the tag and message straight to the matching logcat call.
 */
public class DebugLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
