// Stand-in for the VAP player's com.tencent.qgame.animplayer.util.ALog (the player's logger, writing through the IALog set).
package com.tencent.qgame.animplayer.util;

public final class ALog {
    private static IALog log;

    private ALog() {}

    public static void setLog(IALog l) {
        log = l;
    }

    public static IALog getLog() {
        return log;
    }

    public static void i(String tag, String msg) {
        if (log != null) log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (log != null) log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (log != null) log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (log != null) log.e(tag, msg, tr);
    }
}
