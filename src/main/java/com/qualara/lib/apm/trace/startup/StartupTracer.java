/*
 * Collects named startup timestamps and turns them into a Flutter cold-start cost report. Callers
 * record marks with recordingLaunchTraceByType as startup proceeds, then call
 * reportingLaunchTrace. That method checks needReport and runs analysisFlutter, which derives
 * native, engine, create-app, plugin, first-screen and load costs from the marks and sends them as
 * the HashMap param of a type-11 TraceBean. launchCost acts as shared state: once it is non-zero,
 * or once cancelStartupReport has run, later reporting calls do nothing.
 */
package com.qualara.lib.apm.trace.startup;

import android.os.SystemClock;

import com.qualara.lib.apm.APMConstant;
import com.qualara.lib.apm.trace.BaseTracer;
import com.qualara.lib.apm.trace.TraceBean;
import com.dalvenix.core.log.L;
import com.tencent.matrix.trace.hacker.ActivityThreadHacker;

import java.util.HashMap;

public class StartupTracer extends BaseTracer {

    /**
     * Zero means no launch cost has been computed yet; analysisFlutter sets it even when it then
     * skips sending, so needReport stays false afterwards.
     */
    public long launchCost = 0l;
    public long lastReportTime = 0l;
    public boolean reportCancelled = false;
    public boolean reportSuspended = false;
    public boolean reportPending = false;
    /**
     * Maps a mark name to its SystemClock.uptimeMillis() time; recording the same name again
     * overwrites the earlier time.
     */
    public HashMap<String, Long> launchTraceMap = new HashMap();

    public final boolean needReport() {
        return launchCost == 0 && reportCancelled == false && reportSuspended == false;
    }

    public void cancelStartupReport() {
        reportCancelled = true;
    }

    private final static String TAG = "StartupTracer";

    public void recordingLaunchTraceByType(String type) {
        L.info(TAG, "recordingLaunchTraceByType  type: %s", type);
        launchTraceMap.put(type, SystemClock.uptimeMillis());

    }

    public final void analysisFlutter() {
        L.info(TAG + "   do analysisFlutter");
        TraceBean traceBean = new TraceBean();
        HashMap<String, Long> report = new HashMap<>();
        traceBean.setTraceType(11);
        // Without an app_start mark, the start falls back to
        // ActivityThreadHacker.getEggBrokenTime(); without app_end, the end is the start plus
        // ActivityThreadHacker.getApplicationCost().
        Long appStart = launchTraceMap.get("app_start");
        if (appStart == null) {
            appStart = ActivityThreadHacker.getEggBrokenTime();
        }

        Long appEnd = launchTraceMap.get("app_end");
        if (appEnd == null) {
            appEnd = (appStart + ActivityThreadHacker.getApplicationCost());
        }
        long nativeCost = appEnd - appStart;
        report.put(APMConstant.native_app_cost, nativeCost);
        Long createAppStart = launchTraceMap.get(APMConstant.flutter_create_app_start);
        Long createAppEnd = launchTraceMap.get(APMConstant.flutter_create_app_end);
        Long pluginInitStart = launchTraceMap.get(APMConstant.flutter_plugin_init_start);
        Long pluginInitEnd = launchTraceMap.get(APMConstant.flutter_plugin_init_end);
        Long firstScreenEnd = launchTraceMap.get(APMConstant.flutter_first_screen_end);
        Long loadCacheEnd = launchTraceMap.get(APMConstant.flutter_load_cache_end);
        Long loadNetworkEnd = launchTraceMap.get(APMConstant.flutter_load_network_end);
        Long homePageShowEnd = launchTraceMap.get(APMConstant.flutter_home_page_show_end);
        Long flutterAdsStart = launchTraceMap.get(APMConstant.flutter_ads_start);
        Long flutterAdsEnd = launchTraceMap.get(APMConstant.flutter_ads_end);
        // These five marks are required; if any is missing the method throws before launchCost is
        // touched, so a later reportingLaunchTrace can run the analysis again.
        if (createAppStart == null || createAppEnd == null || pluginInitStart == null || pluginInitEnd == null || firstScreenEnd == null) {
            throw new RuntimeException("mLaunchTraceMap has null type!");
        }
        // launch_total_cost = flutter_home_page_show_end - appStart
        if (homePageShowEnd != null) {
            // The total ends at the first mark present among home page shown, network load end and
            // first screen end.
            launchCost = (homePageShowEnd - appStart);
        } else if (loadNetworkEnd != null) {
            launchCost = loadNetworkEnd - appStart;
        } else {
            launchCost = firstScreenEnd - appStart;
        }
        // flutter_net_ads_show_time = flutter_ads_end - flutter_ads_start;
        long flutterAdsCost = 0;
        if (flutterAdsStart != null && flutterAdsEnd != null) {
            // Ad time counts only when both ad marks exist, and it is subtracted from the total.
            // For example, appStart 1000, home page shown at 4000 and ads from 1500 to 2500 give
            // launchCost 4000 - 1000 - 1000 = 2000.
            flutterAdsCost = flutterAdsEnd - flutterAdsStart;
        }

        //仅上报冷启动 冷启动时间小于10秒 认定冷启动
        launchCost -= flutterAdsCost;
        // Above 10,000 ms the method returns without sending, but launchCost already holds the
        // value, so no later report happens.
        if (launchCost > 10 * 1000) {
            return;
        }
        // flutter_engine_cost = flutter_create_app_start - app_end
        report.put(APMConstant.flutter_engine_cost, createAppStart - appEnd);
        // flutter_create_app_cost = flutter_create_app_end - flutter_create_app_start
        report.put(APMConstant.flutter_create_app_cost, createAppEnd - createAppStart);
        // flutter_plugin_init_cost = flutter_plugin_init_end - flutter_plugin_init_start
        report.put(APMConstant.flutter_plugin_init_cost, pluginInitEnd - pluginInitStart);
        // flutter_first_screen_cost = flutter_first_screen_end - flutter_create_app_end - flutter_net_ads_show_time
        report.put(APMConstant.flutter_first_screen_cost, firstScreenEnd - createAppEnd - flutterAdsCost);
        report.put(APMConstant.launch_total_cost, launchCost);
        // Cache and network load costs are added only when their marks exist, so the text built
        // below may show null for them.
        if (loadCacheEnd != null)
            // flutter_load_cache_cost = flutter_load_cache_end - flutter_first_screen_end
            report.put(APMConstant.flutter_load_cache_cost, loadCacheEnd - firstScreenEnd);

        if (loadNetworkEnd != null)
            // flutter_load_network_cost = flutter_load_network_end - flutter_first_screen_end
            report.put(APMConstant.flutter_load_network_cost, loadNetworkEnd - firstScreenEnd);

        String tag = " FLUTTER_ENGINE_COST:"
                + report.get(APMConstant.flutter_engine_cost)
                + "\n FLUTTER_CREATE_APP_COST:"
                + report.get(APMConstant.flutter_create_app_cost)
                + "\n FLUTTER_FIRST_SCREEN_COST:"
                + report.get(APMConstant.flutter_first_screen_cost)
                + "\n FLUTTER_ADS_COST:"
                + flutterAdsCost
                + "\n FLUTTER_LOAD_CACHE_COST:"
                + report.get(APMConstant.flutter_load_cache_cost)
                + "\n FLUTTER_LOAD_NETWORK_COST:"
                + report.get(APMConstant.flutter_load_network_cost)
                + "\n";

        L.info(TAG + tag);
        L.info(TAG, "native reportingLaunchTrace %d", launchCost);

        // The whole cost map becomes the bean's param and is sent through the inherited observer.
        traceBean.setParam(report);
        detectTraceBean(traceBean);
    }

    public void reportingLaunchTrace() {
        L.info(TAG + " reportingLaunchTrace  :" + launchCost + "  " + reportCancelled + "  " + reportSuspended);
        // Skips when a cost was already computed or when reporting was cancelled or suspended.
        if (!needReport()) {
            return;
        }
        analysisFlutter();
    }

}
