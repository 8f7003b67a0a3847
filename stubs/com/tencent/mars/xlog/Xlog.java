// Stand-in for Tencent Mars xlog (native log appender, AAR only): appends plain text lines to <logdir>/<nameprefix>_yyyyMMdd.xlog.
package com.tencent.mars.xlog;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Unlike Mars, which writes compressed binary entries through a native mmap buffer, this stub
 * appends plain text lines at once; mode, cachedir and cachedays are ignored, and appenderFlush
 * does nothing.
 */
public class Xlog {

    public static class XLogConfig {
        public int level;
        public int mode;
        public String logdir;
        public String cachedir;
        public String nameprefix;
        public int cachedays;
    }

    private static final String[] LEVELS = {"V", "D", "I", "W", "E", "F"};
    private static XLogConfig config;
    private static boolean consoleOpen;

    public static synchronized void appenderOpen(XLogConfig cfg) {
        config = cfg;
        new File(cfg.logdir).mkdirs();
    }

    public static synchronized void appenderFlush(long instance, boolean isSync) {
        // Lines are written straight through: nothing is buffered.
    }

    public static void setConsoleLogOpen(long instance, boolean open) {
        consoleOpen = open;
    }

    public static synchronized void logWrite2(long instance, int level, String tag, String filename, String funcname,
                                              int line, int pid, long tid, long maintid, String log) {
        int lvl = Math.max(0, Math.min(level, LEVELS.length - 1));
        if (consoleOpen) {
            Log.println(Math.min(Log.ASSERT, lvl + Log.VERBOSE), tag, log);
        }
        if (config == null || level < config.level) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(now);
        File file = new File(config.logdir, config.nameprefix + "_" + day + ".xlog");
        try (FileWriter out = new FileWriter(file, true)) {
            out.write("[" + LEVELS[lvl] + "][" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                    + "][" + tag + "] " + log + "\n");
        } catch (IOException e) {
            Log.e("Xlog", "write failed: " + file, e);
        }
    }
}
