// Stand-in for the SUD game SDK's logger (tech.sud.logger.LogUtils): file() goes to logcat; Suddo() is an object's log text.
package tech.sud.logger;

import android.util.Log;

import java.io.File;

public class LogUtils {
    public static final String LINE_SEP = System.getProperty("line.separator");

    /** An object as log text ("null" for none). */
    public static String Suddo(Object object) {
        return String.valueOf(object);
    }

    public static void file(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static String getErrorInfo(Throwable e) {
        return Log.getStackTraceString(e);
    }

    /** Reports the cached client logs in the folder: each file is logged and removed. */
    public static void processLogDir(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            Log.i("ReportCacheCLogTask", "cached log " + f.getName() + " (" + f.length() + " bytes)");
            if (f.isFile() && !f.delete()) {
                Log.w("ReportCacheCLogTask", "cannot remove " + f);
            }
        }
    }
}
