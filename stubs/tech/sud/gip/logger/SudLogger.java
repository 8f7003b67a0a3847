// Stand-in for the SUD game SDK's logger (tech.sud.gip.logger.SudLogger): goes to logcat.
package tech.sud.gip.logger;

import android.util.Log;

public class SudLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
