/*
 * Keeps process-wide monitor state in static fields: an initialized flag that gates registration
 * and upload counting, the stat points registered by module and monitor point, and an upload
 * count. destroy clears the flag and empties the event repository, after which registerStatEvent
 * and triggerUpload do nothing until initialized is set again.
 */
package app.monitor;

import android.app.Application;

import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;

import java.util.ArrayList;
import java.util.List;

import event.EventRepository;
import event.EventType;
import util.Logger;

/** The monitor's process state: whether it runs, the registered stat points and upload requests. */
public final class AppMonitorDelegate {
    public static volatile boolean initialized;
    public static volatile boolean ignoreSampling;
    public static volatile Application application;
    public static final List<Object[]> statEvents = new ArrayList<>();
    public static volatile int uploads;

    private AppMonitorDelegate() {}

    public static synchronized void destroy() {
        Logger.debug("AppMonitorDelegate", "start destory");
        initialized = false;
        EventRepository.getInstance().events.clear();
    }

    public static void registerStatEvent(String module, String monitorPoint, MeasureSet measures, DimensionSet dimensions) {
        // Calls made before initialization are dropped silently, without the error log below.
        if (!initialized) return;
        if (module == null || module.isEmpty() || monitorPoint == null || monitorPoint.isEmpty()) {
            Logger.error("AppMonitorDelegate", "register stat event. module: ", module, " monitorPoint: ", monitorPoint);
            return;
        }
        synchronized (statEvents) {
            // Each module and monitor point pair is kept once; registering it again with other
            // measures or dimensions is ignored rather than replacing the first entry.
            for (Object[] e : statEvents) if (module.equals(e[0]) && monitorPoint.equals(e[1])) return;
            statEvents.add(new Object[] {module, monitorPoint, measures, dimensions});
        }
    }

    public static synchronized void triggerUpload() {
        Logger.debug("AppMonitorDelegate", "triggerUpload");
        // Counts only while initialized; the method lock is needed because incrementing a volatile
        // int is not atomic.
        if (initialized) uploads++;
    }

    public static void setStatisticsInterval(EventType type, int interval) {
        if (type == null) return;
        Logger.debug("AppMonitorDelegate", "[setStatisticsInterval] eventType:", type, " statisticsInterval:", interval);
        // The interval is written straight onto the given type object with no range check.
        type.statisticsInterval = interval;
    }
}
