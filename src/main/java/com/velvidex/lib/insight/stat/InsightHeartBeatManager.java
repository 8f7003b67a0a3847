/*
 * Reports app heartbeats carrying session, screen and elapsed-time data through two
 * InsightDelegate instances. Nothing is scheduled until startHeartBeat creates the foreground and
 * background runnables and posts the first one; until then, visibility switches return early. The
 * foreground runnable reports and re-posts itself every heartBeatInterval, while the background
 * runnable reports once with a fixed 1800-second duration. Each visibility change cancels
 * whichever runnable is pending, schedules the other and queues an immediate report.
 * lastReportUptime is the shared clock that every report measures from and resets.
 */
package com.velvidex.lib.insight.stat;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dalvenix.core.log.L;
import com.lanlatec.lib.device.ZygoteDevice;
import com.velvidex.lib.insight.api.Insight;
import com.velvidex.lib.insight.global.InsightConfig;
import com.velvidex.lib.insight.monitor.InsightAppLifeCycleMonitor;
import com.velvidex.lib.insight.util.Util;
import com.velvidex.lib.insight.workaroud.WorkDelayHandler;

import java.util.HashMap;
import java.util.Map;

import delegate.InsightDelegate;
import activity.ActivityNameProvider;

public class InsightHeartBeatManager {

    public ActivityNameProvider activityNameProvider;
    public InsightDelegate statDelegate;
    public Context appContext;
    public WorkDelayHandler workHandler;

    public int heartBeatInterval;

    public Runnable foregroundTask;
    public Runnable backgroundTask;
    public String sessionId = "";
    /**
     * Set at construction, so the first report counts seconds elapsed since the manager was
     * created.
     */
    public long lastReportUptime = SystemClock.uptimeMillis();

    public InsightHeartBeatManager(
            InsightConfig config,
            InsightDelegate insightDelegate,
            WorkDelayHandler workDelayHandler) {
        // A null config or a negative duration leaves every field null, so later enter calls
        // return at their workHandler check.
        if (config == null || config.getAppHeartBeatDuration() < 0) {
            L.warn("InsightHeartBeatManager", "app heart beat is not running.");
            return;
        }
        statDelegate = insightDelegate;
        appContext = config.getApplication();
        activityNameProvider = config.getListener();
        heartBeatInterval = config.getAppHeartBeatDuration();
        workHandler = workDelayHandler;
        InsightAppLifeCycleMonitor.setsOnAppVisibleChange(new InsightAppLifeCycleMonitor.AppVisibleListener() {
            @Override
            public void OnAppVisibleChange(boolean isVisible) {
                if (isVisible) {
                    enterBackground();
                } else {
                    enterForeGround();
                }
            }
        });
    }

    public final void enterBackground() {
        if (workHandler == null) {
            return;
        }
        if (foregroundTask == null || backgroundTask == null) {
            return;
        }
        // Both runnables are removed before rescheduling, so only the background one stays
        // pending; the immediate report has type "1" and uses the time measured since the last
        // report.
        workHandler.removeCallbacks(foregroundTask);
        workHandler.removeCallbacks(backgroundTask);
        workHandler.optPostDelay(backgroundTask, 1800L);
        workHandler.optPostRunnable(new Runnable() {
            @Override
            public void run() {
                L.debug("InsightHeartBeatManager","enterBackground run! ready to call doReportHeartBeat");
                doReportHeartBeat("1", 0);
            }
        });
    }

    public final void enterForeGround() {
        L.debug("InsightHeartBeatManager","enterForeGround run! ");
        if (workHandler == null) {
            return;
        }
        if (backgroundTask == null || foregroundTask == null) {
            return;
        }
        workHandler.removeCallbacks(backgroundTask);
        workHandler.removeCallbacks(foregroundTask);
        // Posting the self-repeating foreground task with the full interval restarts the periodic
        // cycle, and the immediate report closes the background period with type "0".
        workHandler.optPostDelay(foregroundTask, heartBeatInterval);
        workHandler.optPostRunnable(new Runnable() {
            @Override
            public void run() {
                doReportHeartBeat("0", 0);
            }
        });
    }


    public final void doReportHeartBeat(String type, int realStayTime) {
        long curTime = SystemClock.uptimeMillis();
        // Elapsed whole seconds, by integer division: an uptime difference of 65,500 ms gives 65.
        long oldStayTime = (curTime - lastReportUptime) / 1000;
        // With under one second elapsed, nothing is reported and lastReportUptime stays unchanged,
        // so time keeps accumulating toward the next report.
        if (oldStayTime == 0) {
            L.debug("InsightHeartBeatManager","doReportHeartBeat  stayTime==0, return !");
            return;
        }
        long reportStayTime = oldStayTime;
        // A positive realStayTime replaces the measured value in the report, as the background
        // task does with 1800, but the clock is still reset to now.
        if (realStayTime > 0) {
            reportStayTime = realStayTime;
        }
        L.debug("InsightHeartBeatManager","doReportHeartBeat  run!! activity:" + type + " ,>> oldStayTime: " + oldStayTime + ", realStayTime：" + reportStayTime);
        lastReportUptime = curTime;
        String topActivityName = getScreenName();
        Map<String, Object> params = new HashMap<>();
        params.put("session_id", getSessionId());
        params.put("active_type", type);
        params.put("screen_name", topActivityName);
        params.put("title", "");
        params.put("duration", String.valueOf(reportStayTime));
        L.debug("InsightHeartBeatManager","doReportHeartBeat go ,params:" + params);
        // The same params map goes to the global stat delegate under one key and to the injected
        // delegate under another, so each report is committed twice.
        Insight.getInstance().getStatDelegate().commit("cl_apm_appHeartbeat", params);
        statDelegate.commit("cl_sys_appHeartbeat", params);
    }

    public final String getScreenName() {
        if (activityNameProvider != null) {
            return activityNameProvider.getTopActivityName();
        }
        return "";
    }

    public final String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            // Generated once per instance from the current time, the device id and a fixed suffix,
            // then reused for every later heartbeat.
            sessionId = Util.md5Encode(System.currentTimeMillis() + ZygoteDevice.getInstance().getDeviceId(appContext) + "heartbeat");
        }
        return sessionId;
    }

    public final String getActivityType() {
        return InsightAppLifeCycleMonitor.isInBackground() ? "0" : "1";
    }

    public void startHeartBeat() {
        L.debug("InsightHeartBeatManager","startHeartBeat");
        // Each runnable is created only once, so a repeated startHeartBeat call reuses both and
        // posts the foreground task again.
        if (foregroundTask == null) {
            foregroundTask = new Runnable() {
                @Override
                public void run() {
                    String type = getActivityType();
                    L.debug("InsightHeartBeatManager","mForegroundTask run! activityType:" + type);
                    doReportHeartBeat(type, 0);
                    // Re-posting itself after each report makes the foreground heartbeat periodic;
                    // removeCallbacks in the enter methods is what stops it.
                    workHandler.optPostDelay(foregroundTask, heartBeatInterval);
                }
            };
        }
        if (backgroundTask == null) {
            backgroundTask = new Runnable() {
                @Override
                public void run() {
                    String type = getActivityType();
                    L.debug("InsightHeartBeatManager","mBackgroundTask run! activityType:" + type);
                    // Runs once per background entry and does not reschedule itself.
                    doReportHeartBeat(type, 1800);
                }
            };
        }
        workHandler.optPostRunnable(foregroundTask);
    }
}
