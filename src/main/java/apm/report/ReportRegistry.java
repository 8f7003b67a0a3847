/*
 * Holds process-wide APM report state created once at class load: an inactive ReportState with
 * zero start time and an empty trace map, two StatsHolder instances, and a TraceListener
 * registered with the shared listener registry. config has no initial value and stays null until
 * it is assigned.
 */
package apm.report;

import app.media.ListenerRegistry;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import metrics.StatsHolder;
import metrics.TraceListener;

import services.ServiceHolder;

import state.ReportState;

public abstract class ReportRegistry {
    
    public static ReportConfig config;
    public static final ReportState state;

    public static final StatsHolder statsHolder;
    public static final TraceListener traceListener;
    public static final StatsHolder tracker;

    static {

        ReportState reportState = new ReportState();

        reportState.startTime = 0L;
        reportState.active = false;

        reportState.traceMap = new HashMap<>();
        state = reportState;

        StatsHolder holder = new StatsHolder();

        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        statsHolder = holder;

        TraceListener listener = new TraceListener();

        ListenerRegistry registry = (ListenerRegistry) ServiceHolder.INSTANCE.listeners;
        // Locking items makes the contains check and the add one step against other code that
        // locks the same list, so the listener is added at most once.
        synchronized (registry.items) {
            if (!registry.items.contains(listener)) {
                registry.items.add(listener);
            }
        }
        traceListener = listener;
        tracker = new StatsHolder();
    }
}
