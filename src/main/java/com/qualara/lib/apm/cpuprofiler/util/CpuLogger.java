/*
 * Logs under a single tag. Debug messages print only if debug logging was enabled when the class
 * loaded, while the other levels always print.
 */
package com.qualara.lib.apm.cpuprofiler.util;

import android.util.Log;

public final class CpuLogger {

    private static final String TAG = "cpuProfiler";

    /**
     * This is checked once at class load, so later changes to the log property are not seen.
     */
    private static boolean loggable = android.util.Log.isLoggable(TAG, Log.DEBUG);

    public static void d(String msg) {
        if (loggable)
            Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void  i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }
}
