/*
 * Starts native Flutter frame-drop collection and reports frame drops. start fills CommonConfig's
 * static fields, resets the reporter's pending stack list, starts the native collector and then
 * marks the tracer started. dumpFlutterframdrop hands each drop to a background task, and
 * reportFrameDrop sends a jank record as an analytics event. Writing to CommonConfig before
 * startCollect runs its static block, which loads the apm native library that the native methods
 * here need.
 */
package com.qualara.lib.apm.matrixtracer.flutterTracer;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qualara.lib.apm.matrixtracer.flutterTracer.models.CommonConfig;

import com.qualara.lib.apm.APMMgr;

import analytics.AnalyticsHub;

import apm.tasks.DumpFlutterFrameDropTask;
import apm.tasks.EvilStackReporter;

import com.dalvenix.core.thread.ExecutorCenter;

import java.util.ArrayList;
import java.util.HashMap;

import jank.JankRecord;

import tracking.AlertListener;

import app.util2.CommonHelper;

//Flutter 丢帧监控类
public abstract class FlutterFrameDropTracer {

    /**
     * This is set only after startCollect returns, and nothing here resets it.
     */
    public static boolean started = false;

    public static void start(Application app, String appId, boolean onlyDetectJank) {

        Context context = APMMgr.getsApmOptions().getContext();
        String cacheDir = context.getExternalFilesDir(null).getAbsolutePath();
        PackageManager pm = app.getPackageManager();
        // It stays null when the package lookup fails, so CommonConfig.appVersion is then null.
        String appVersion = null;
        try {
            PackageInfo pi = pm.getPackageInfo(app.getPackageName(), 0);
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        CommonConfig.appVersion = appVersion;
        CommonConfig.dataDir = cacheDir;
        CommonConfig.appId = appId;
        CommonConfig.skipSymbols = onlyDetectJank;
        // reading the field makes sure the reporter class is initialised
        CommonHelper helper = EvilStackReporter.scheduler;
        EvilStackReporter.pendingStacks = new ArrayList<>();
        // With skipSymbols set, the literal string "null" is passed instead of a symbols file
        // name. arm32 is true only when the native ABI string is exactly "arm".
        startCollect(CommonConfig.skipSymbols ? "null" : "libapp.so", CommonConfig.cpuAbi.equals("arm"));
        started = true;
    }

    /**
     * Queues the stack dump of one frame drop; it is dropped while the tracer has not started.
     */
    public static void dumpFlutterframdrop(long start, long end, int dropDuration, String pageName, Boolean changePage) {
        // The task runs on the shared executor, so the caller does not wait for the dump.
        ExecutorCenter.getInstance().executeTask(new DumpFlutterFrameDropTask(start, end, dropDuration, pageName, changePage));
    }

    public static native String report(long start, long end);

    private static native void startCollect(String symbolsFile,
                                            boolean arm32);


    public static void reportFrameDrop(JankRecord data) {
        HashMap<String, String> dataMap = new HashMap<>();
        // The stack fields get fixed placeholder values, and numeric record fields become strings
        // through concatenation.
        dataMap.put("stack_url", "null");
        dataMap.put("is_flutter", "TRUE");
        dataMap.put("stack_key", "0");
        dataMap.put("current_page_name", data.currentPageName);
        dataMap.put("ram_usage", data.ramUsage);
        dataMap.put("ram_available", data.ramAvailable);
        dataMap.put("ram_total", data.ramTotal);
        dataMap.put("total_span", data.totalSpan + "");
        dataMap.put("cpu_usage", data.cpuUsage + "");
        dataMap.put("app_id", CommonConfig.appId);
        ((AlertListener) AnalyticsHub.INSTANCE.alertListener).onEvent("zt_apm_jank_monitor", dataMap);
    }

}
