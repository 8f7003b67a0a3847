/*
 * Logs an uncaught exception and flushes the Xlog appender synchronously so buffered log lines are
 * written out. It then passes the exception to defaultHandler, which must be set before this
 * handler is installed.
 */
package app.lifecycle3;

import com.tencent.mars.xlog.Xlog;

import com.dalvenix.core.log.L;

import java.util.concurrent.TimeoutException;

public final class AppUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public final void uncaughtException(Thread thread, Throwable e) {
        // Ignore finalizer watchdog timeouts
        if (thread.getName().equals("FinalizerWatchdogDaemon") && e instanceof TimeoutException) {
            // Returning here skips both the log and defaultHandler for such timeouts.
            return;
        }

        if (e != null) {
            L.log(4, "AppUncaughtExceptionHandler", "", e);
        }
        Xlog.appenderFlush(0L, true);
        defaultHandler.uncaughtException(thread, e);
    }
}
