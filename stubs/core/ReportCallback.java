// Stand-in for Meizu push's default logger (renamed core.ReportCallback): writes to logcat; debug lines only when debug is on, nothing when disabled.
package core;

import android.util.Log;

public class ReportCallback implements IsEnabledMessage {
    public volatile boolean debug;
    public volatile boolean enabled = true;
    public volatile String path;

    @Override
    public void logVerbose(String message) {
        path = message;
    }

    @Override
    public void logDebug(String tag, String message) {
        if (enabled && debug) Log.d(tag, String.valueOf(message));
    }

    @Override
    public void logInfo(String tag, String message) {
        if (enabled) Log.i(tag, String.valueOf(message));
    }

    @Override
    public void logWarning(String tag, String message) {
        if (enabled) Log.w(tag, String.valueOf(message));
    }

    @Override
    public void logError(String tag, String message) {
        if (enabled) Log.e(tag, String.valueOf(message));
    }

    @Override
    public void logThrowable(String tag, String message, Throwable throwable) {
        if (enabled) Log.e(tag, String.valueOf(message), throwable);
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
