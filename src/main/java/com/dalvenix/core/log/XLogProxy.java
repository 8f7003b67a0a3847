/*
 * Sends log messages to the Xlog appender, which is opened on the first write with a config built
 * from the static level and the L.logDir and L.cacheDir paths. It also builds the daily log file
 * name that LogHelper uses to find and zip a day's log.
 */
package com.dalvenix.core.log;

import android.util.Log;

import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class XLogProxy {

    /**
     * Copied into the appender config only when the appender opens, so after the first write a
     * setLevel call no longer reaches the appender through this class.
     */
    public static int level = 2;

    public static boolean consoleLogEnabled = true;

    public static volatile boolean appenderOpened = false;

    public static int getLevel() {
        return level;
    }

    public static void setLevel(int level) {
        XLogProxy.level = level;
    }

    public static boolean isConsoleLogEnabled() {
        return consoleLogEnabled;
    }

    public static void setConsoleLogEnabled(boolean consoleLogEnabled) {
        XLogProxy.consoleLogEnabled = consoleLogEnabled;
        // Unlike setLevel, this is applied to the appender at once as well as being stored.
        Xlog.setConsoleLogOpen(0, consoleLogEnabled);
    }

    public static String getLogFileName(long time) {
        // The day is formatted in the default time zone, so the name follows the device's zone.
        // The result is "logs_", then an eight-digit yyyyMMdd date, then ".xlog", and it uses the
        // same "logs" prefix that the appender is given below.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd",
                Locale.getDefault());
        return String
                .format("%s_%s%s", "logs",
                        format.format(Long.valueOf(time)), ".xlog");
    }

    /**
     * The appender is opened lazily on the first write. If the L.logDir directory cannot be made, the
     * message is dropped and the next call tries again. A cache directory failure is only logged.
     */
    public static void writeLog(int logLevel, String tag, String srcFile,
                                String funcName, int line, String log) {
        if (!appenderOpened) {
            String logDir = L.logDir;
            File dir = new File(logDir);
            if (!dir.exists() && !dir.mkdirs()) {
                Log.e("XLogProxy", "make logDir failed !!! logDir=" + logDir);
                return;
            }
            String cacheDir = L.cacheDir;
            dir = new File(cacheDir);
            if (!dir.exists() && !dir.mkdirs()) {
                Log.e("XLogProxy", "make cacheDir failed !!! cacheDir=" + cacheDir);
            }

            final Xlog.XLogConfig config = new Xlog.XLogConfig();
            config.level = level;
            config.mode = 0;
            config.logdir = logDir;
            config.cachedir = cacheDir;
            config.nameprefix = "logs";
            config.cachedays = 0;

            Xlog.appenderOpen(config);
            appenderOpened = true;
        }
        Xlog.logWrite2(0L, logLevel, tag, srcFile, funcName, line,
                0, 0L, 0L, log);
    }
}
