/*
 * Receives Matrix plugin callbacks and turns APM events into analytics reports. The lifecycle
 * callbacks do nothing, and onReportIssue only logs the issue in debug mode. reportEvents routes
 * each event by its numeric type to AnalyticsHub's reporter, cast to AlertListener. Each event
 * goes out as either a named event with a parameter map or as a trace, and Map, JSONObject or
 * string payloads are converted into maps. The observers list, sized by the constructor mode, sets
 * how many times each event is dispatched. addHeader validates a name and value pair and appends
 * both to that list.
 */
package apm.report;

import com.tencent.matrix.plugin.Plugin;
import com.tencent.matrix.plugin.PluginListener;
import com.tencent.matrix.report.Issue;

import analytics.AnalyticsHub;

import com.dalvenix.core.log.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import json.APMReportObserver;

import tracking.AlertListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class InsightReportListener implements PluginListener {

    public ArrayList observers;

    public InsightReportListener(int mode) {
        // Mode 2 uses ArrayList's default capacity and every other mode preallocates 20 slots;
        // both start empty.
        switch (mode) {
            case 2:
                this.observers = new ArrayList();
                return;
            default:
                this.observers = new ArrayList(20);
                return;
        }
    }

    /**
     * This constructor leaves observers null, so it must be assigned before any method that reads
     * it.
     */
    public InsightReportListener() {
    }

    @Override
    public void onInit(Plugin plugin) {
        // 插件初始化时触发
    }

    @Override
    public void onStart(Plugin plugin) {
        // 插件启动时触发
    }

    @Override
    public void onStop(Plugin plugin) {
        // 插件停止时触发
    }

    @Override
    public void onDestroy(Plugin plugin) {
        // 插件销毁时触发
    }

    @Override
    public void onReportIssue(Issue report) {
        // ReportRegistry.config must be assigned before this runs, because its debug flag is read
        // here.
        if (ReportRegistry.config.debug)
            L.info("APMReportObserver", "ReportIssue :" + report.toString());

        for (APMReportObserver observer : (ArrayList<APMReportObserver>) this.observers) {
            ReportConfig config = observer.config;
        }
    }

    public void addHeader(String str, String str2) {
        if (str == null) throw new IllegalArgumentException("name == null");
        if (str.isEmpty()) throw new IllegalArgumentException("name is empty");
        // Every name character must lie in 0x20 to 0x7E; a tab or a non-ASCII letter throws, and
        // the message gives the character in hex and its index.
        int length = str.length();
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            char charAt = str.charAt(i2);
            if (charAt <= '\u001f' || charAt >= '\u007f')
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in header name: %s", new Object[]{Integer.valueOf(charAt), Integer.valueOf(i2), str}));
        }
        // The value gets the same range check, and nothing is added until both checks pass, so a
        // rejected pair leaves the list unchanged.
        if (str2 == null) throw new IllegalArgumentException("value == null");
        int length2 = str2.length();
        for (; i < length2; i++) {
            char charAt2 = str2.charAt(i);
            if (charAt2 <= '\u001f' || charAt2 >= '\u007f')
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in %s value: %s", new Object[]{Integer.valueOf(charAt2), Integer.valueOf(i), str, str2}));
        }
        ArrayList arrayList = this.observers;
        arrayList.add(str);
        // Name and trimmed value are stored as two consecutive entries: ("X-Id", " 7 ") adds
        // "X-Id" then "7". Control characters were already rejected, so trim only strips spaces.
        arrayList.add(str2.trim());
    }

    /**
     * The whole type dispatch runs once per list entry, so with two observers an event is reported
     * twice, and with an empty list it is not reported at all.
     */
    public void reportEvents(metrics.ReportEvent launchTraceEvent) {
        HashMap map;
        for (APMReportObserver observer : (ArrayList<APMReportObserver>) this.observers) {
            // Throws NullPointerException if the list holds a null entry.
            observer.getClass();
            int eventType = launchTraceEvent.type;
            if (eventType == 10) {
                // events of this type are not reported

            } else if (eventType == 30) {
                // Type 30 is sent as zt_apm_network; name must parse as an int, or parseInt throws
                // NumberFormatException and nothing is sent.
                HashMap params = new HashMap();
                params.put("rx", launchTraceEvent.rx);
                params.put("tx", launchTraceEvent.tx);
                params.put("path", String.valueOf(launchTraceEvent.payload));
                params.put("event_type", Integer.parseInt(launchTraceEvent.name));
                params.put("cost_time", launchTraceEvent.costTime);
                params.put("error_code", launchTraceEvent.errorCode);
                params.put("net_channel", launchTraceEvent.getExtras().getInt("net_channel"));
                params.put("platform_key_str_1", launchTraceEvent.platformKey);
                params.put("trace_id", launchTraceEvent.traceId);
                String errorStr =
                        launchTraceEvent.errorMsg != null ? launchTraceEvent.errorMsg : "Success";
                params.put("error_msg", errorStr);
                ((AlertListener) AnalyticsHub.INSTANCE.reporter)
                        .reportEvent("zt_apm_network", params);

            } else if (eventType == 31) {

                HashMap params = new HashMap();
                // Type 31 sends the parsed name and the raw payload as zt_apm_longlink.
                params.put("event_type", Integer.parseInt(launchTraceEvent.name));
                params.put("longlink_status", launchTraceEvent.payload);
                ((AlertListener) AnalyticsHub.INSTANCE.reporter)
                        .reportEvent("zt_apm_longlink", params);

            } else if (eventType == 40) {

                // Type 40 turns the payload's string form into a map; a null payload becomes the
                // string "null" first.
                map = APMReportObserver.jsonToMap(String.valueOf(launchTraceEvent.payload));
                ((AlertListener) AnalyticsHub.INSTANCE.reporter)
                        .reportEvent("cl_h5_perform", map);

            } else if (eventType == 20) {

                // For type 20, cost_time is put first and the payload's entries are then merged
                // in, so a payload key cost_time overrides it. The event's own name is used as the
                // report id.
                map = new HashMap();
                map.put("cost_time", launchTraceEvent.costTime);
                // The payload must be a Map or null; any other type throws ClassCastException.
                Map eventPayload = (Map)launchTraceEvent.payload;
                if (eventPayload != null) {
                    map.putAll(eventPayload);
                }
                String eventName = launchTraceEvent.name;
                ((AlertListener) AnalyticsHub.INSTANCE.reporter)
                        .reportEvent(eventName, map);

            } else if (eventType == 11) {

                Object eventPayload = launchTraceEvent.payload;
                // For types 11 and 12 a payload that is not a Map is dropped without any log.
                if (eventPayload instanceof Map) {
                    ((AlertListener) AnalyticsHub.INSTANCE.reporter)
                            .reportTrace("zt_apm_launch_trace", (Map)eventPayload);
                    L.info("InsightReport", "reportingLaunchTrace :"
                            + eventPayload.toString());
                }

            } else if (eventType == 12) {

                Object eventPayload = launchTraceEvent.payload;
                if (eventPayload instanceof Map) {
                    ((AlertListener) AnalyticsHub.INSTANCE.reporter)
                            .reportTrace("cl_apm_launch_android", (Map)eventPayload);
                    L.info("InsightReport", "reportingLaunchAndroid :"
                            + eventPayload.toString());
                }

            } else {
                // Any other type is logged by name and sent under that name, with its payload
                // converted to a map.
                L.info("InsightReport", "reportingOther :"
                        + launchTraceEvent.name);

                Object eventPayload = launchTraceEvent.payload;
                if (eventPayload instanceof Map) {
                    map = new HashMap((Map)eventPayload);
                } else if (eventPayload instanceof JSONObject) {
                    JSONObject json = (JSONObject)eventPayload;
                    map = new HashMap();
                    try {
                        Iterator<String> iterator = json.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            // Keys whose value is JSON null are left out of the map.
                            if (!json.isNull(key)) {
                                map.put(key, json.get(key));
                            }
                        }
                    } catch (JSONException e) {
                        // On a JSONException the keys already copied are kept, and that partial
                        // map is still reported.
                        e.printStackTrace();
                        L.error("InsightReport", "convertJsonObjectToMap error : %s",
                                new Object[]{e.toString()});
                    }
                } else {
                    // Payloads that are neither a Map nor a JSONObject are parsed from their
                    // string form.
                    map = APMReportObserver.jsonToMap(String.valueOf(eventPayload));
                }
                ((AlertListener) AnalyticsHub.INSTANCE.reporter)
                        .reportEvent(launchTraceEvent.name, map);
        }
        }
    }
}
