/*
 * Declares the monitor service's calls on an Android IInterface: app and channel setup,
 * registering stat points by module and monitor point, committing stats, counters and events, and
 * switching real-time debugging on or off.
 */
package app.monitor;

import android.os.IInterface;

import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.Map;

/** The monitor service interface (com.alibaba.mtl.appmonitor.IMonitor). */
public interface IMonitorApi extends IInterface {
    void commitStat(DimensionValueSet dimensionValues, MeasureValueSet measureValues, String module, String monitorPoint, Map args);

    void commitCounter(String module, String monitorPoint, String measureName, double value);

    /**
     * Like commitEventSimple, but also carries an error code and an error message.
     */
    void commitEvent(String module, String monitorPoint, String extra, String errorCode, String errorMessage);

    void commitEventSimple(String module, String monitorPoint, String extra);

    void init();

    void register(String module, String monitorPoint, MeasureSet measures, DimensionSet dimensions);

    void registerPoint(String module, String monitorPoint, MeasureSet measures, DimensionSet dimensions);

    void setAppInfo(String appKey, String appSecret, String authCode, boolean debugKey);

    void setChannel(String channel);

    void turnOffRealTimeDebug();

    /**
     * Debugging is switched on with a map of settings and off with no arguments.
     */
    void turnOnRealTimeDebug(Map debugInfo);
}
