package com.dalvenix.core.log;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * The app's static logger. Messages take String.format arguments and go to the xlog file through
 * XLogProxy once the log folders are set (BaseApp sets them at start); before that they go to
 * logcat only.
 */
public class L {

    public static String tag = "";
    public static String childDir = "/logs";
    public static String logDir = "";
    public static String cacheDir = "";

    public static void verbose(String tag, String msg, Object... args) {
        write(0, tag, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        write(1, tag, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        write(2, tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        write(3, tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        write(4, tag, msg, args);
    }

    /** Writes t's stack trace at error level, tagged with the class's simple name. */
    public static void error(Class<?> cls, Throwable t) {
        log(4, cls.getSimpleName(), "", t);
    }

    /** The same as log(level, tag, msg, t); callers of the RPC client use this form. */
    public static void error(int level, String tag, String msg, Throwable t) {
        log(level, tag, msg, t);
    }

    public static void warning(String tag, String msg, Object... args) {
        write(3, tag, msg, args);
    }

    /** Writes msg at level, followed by the stack trace of t when t is not null. */
    public static void log(int level, String tag, String msg, Throwable t) {
        write(level, tag, t == null ? msg : msg + "\n" + Log.getStackTraceString(t));
    }

    /** Writes msg at info level, as it is. */
    public static void log(String tag, String msg) {
        write(2, tag, msg);
    }

    /** Level numbers are xlog's: 0 verbose, 1 debug, 2 info, 3 warn, 4 error. */
    public static void write(int level, String tag, String msg, Object... args) {
        String text = String.valueOf(msg);
        if (args != null && args.length > 0) {
            try {
                text = String.format(text, args);
            } catch (IllegalFormatException e) {
                // A message with a stray '%' is kept as it is.
            }
        }
        if (logDir == null || logDir.isEmpty()) {
            Log.println(Log.VERBOSE + level, tag, text);
        } else {
            XLogProxy.writeLog(level, tag, "", "", 0, text);
        }
    }

    /** A tag given as an object (a caller's this) logs under its class's simple name. */
    public static void verbose(Object tag, String msg, Object... args) {
        write(0, tagOf(tag), msg, args);
    }

    public static void debug(Object tag, String msg, Object... args) {
        write(1, tagOf(tag), msg, args);
    }

    public static void info(Object tag, String msg, Object... args) {
        write(2, tagOf(tag), msg, args);
    }

    public static void warn(Object tag, String msg, Object... args) {
        write(3, tagOf(tag), msg, args);
    }

    private static String tagOf(Object tag) {
        return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
    }

    /** A throwable with its stack trace, at error level. */
    public static void error(String tag, Throwable t) {
        write(4, tag, "%s", Log.getStackTraceString(t));
    }

    /** A message under the default tag, at info level. */
    public static void info(String msg) {
        write(2, tag, msg);
    }

    /** A message under the default tag, at debug level. */
    public static void debug(String msg) {
        write(1, tag, msg);
    }

    /** A message with no tag of its own, logged under the current tag at error level. */
    public static void error(String msg) {
        write(4, tag, "%s", msg);
    }

    /** Formats msg with args and logs it at info level. */
    public static void logFormat(String tag, String msg, Object... args) {
        write(2, tag, msg, args);
    }
}
