package state;

import android.os.SystemClock;

import java.util.HashMap;

/**
 * Launch-trace state of the report registry: the uptime stamp of each named point of the start
 * (app_start, app_end, and the points Flutter records), read when the launch trace is reported.
 */
public final class ReportState {
    public long startTime;
    public boolean active;
    public HashMap<String, Long> traceMap = new HashMap<>();
    /** Receives the reports; set when APM starts. */
    public Object listener;
    public boolean cancelled;
    public long launchDuration;

    /** Stamps the named point with the current uptime; a later stamp of the same name replaces it. */
    public synchronized void track(String name) {
        traceMap.put(name, SystemClock.uptimeMillis());
    }

    public void recordTraceByType(String type) {
        track(type);
    }
}
