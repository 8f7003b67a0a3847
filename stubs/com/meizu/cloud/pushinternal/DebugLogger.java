// Stand-in for Meizu push's logger (com.meizu.cloud.pushinternal.DebugLogger): logcat.
package com.meizu.cloud.pushinternal;

import android.util.Log;

public class DebugLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
