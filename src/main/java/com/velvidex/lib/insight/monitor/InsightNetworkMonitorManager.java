/*
 * Holds one replaceable listener in a shared instance and passes each upload outcome (success or
 * failure, each with a code and message) to it. When no listener is set, the calls do nothing.
 */
package com.velvidex.lib.insight.monitor;

/**
 * Hands the outcome of each tracking upload to the one listener set (the report plugin).
 */
public class InsightNetworkMonitorManager {
    public interface NetworkMonitorListener {
        void onFail(int code, String message);

        void onSuccess(int code, String message);
    }

    private static final InsightNetworkMonitorManager INSTANCE = new InsightNetworkMonitorManager();

    /**
     * The field is volatile, so a listener set on one thread is seen by the thread that reports
     * uploads.
     */
    private volatile NetworkMonitorListener listener;

    public static InsightNetworkMonitorManager getInstance() {
        return INSTANCE;
    }

    /**
     * A new listener replaces the old one, and passing null turns reporting off.
     */
    public void setNetWorkMonitor(NetworkMonitorListener listener) {
        this.listener = listener;
    }

    public void callOnSuccess(int code, String message) {
        // The listener is copied into a local, so a concurrent setNetWorkMonitor cannot null it
        // between the check and the call.
        NetworkMonitorListener l = listener;
        if (l != null) {
            l.onSuccess(code, message);
        }
    }

    public void callOnFail(int code, String message) {
        NetworkMonitorListener l = listener;
        if (l != null) {
            l.onFail(code, message);
        }
    }
}
