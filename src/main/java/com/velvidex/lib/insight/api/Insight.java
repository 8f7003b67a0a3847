/*
 * Singleton facade for statistics reporting. Its public calls, except getStatDelegate and
 * enableTaskWork, post their work to a WorkDelayHandler built on the ThreadPool looper, so events,
 * parameter updates and initialization all run on that looper. The init runnable creates the
 * InsightStatManager. apply and commit build an InsightBean and hand it to the manager's stat or
 * sync, and they drop the event with an error log if that runnable has not run yet.
 */
package com.velvidex.lib.insight.api;

import com.dalvenix.core.log.L;
import com.velvidex.lib.insight.global.GlobalParams;
import com.velvidex.lib.insight.global.InsightApmConfig;
import com.velvidex.lib.insight.global.InsightConfig;
import com.velvidex.lib.insight.monitor.InsightAppLifeCycleMonitor;
import com.velvidex.lib.insight.stat.InsightAPMStatDelegate;
import com.velvidex.lib.insight.stat.InsightHeartBeatManager;
import com.velvidex.lib.insight.stat.InsightStatManager;
import com.velvidex.lib.insight.util.ThreadPool;
import com.velvidex.lib.insight.workaroud.WorkDelayHandler;

import java.util.Map;

import delegate.InsightDelegate;

public class Insight implements InsightDelegate {

    private static class InSightHolder {
        public static final Insight instance = new Insight();
    }


    public static final Insight getInstance() {
        return InSightHolder.instance;
    }

    public static InsightConfig newApmConfig() {
        return new InsightApmConfig();
    }

    public static InsightConfig newConfig() {
        return new InsightConfig();
    }

    private InsightDelegate statDelegate;
    private final WorkDelayHandler workHandler;
    /**
     * Written only inside the init runnable, and read by the apply and commit runnables posted to
     * the same handler.
     */
    private InsightStatManager statManager;


    private Insight() {
        workHandler =
                new WorkDelayHandler((ThreadPool.getPool()).getLooper());
        statDelegate = new InsightAPMStatDelegate(workHandler);
    }

    public InsightDelegate getStatDelegate() {
        return statDelegate;
    }

    public void appendBusiPubParams(final Map params) {
        workHandler.optPostRunnable(new Runnable() {
            @Override
            public void run() {
                GlobalParams.getInstance().appendBusiPubParams(params);
            }
        });

    }


    @Override
    public void apply(final String name, final Map<String, Object> params) {
        workHandler.optPostRunnable(new Runnable() {
            @Override
            public void run() {
                // If the init runnable has not executed yet, the event is lost rather than kept
                // for later.
                if (statManager == null) {
                    L.error("Insight", "please init first");
                    return;
                }
                statManager.stat(InsightBean.buildBean(name, params));
            }
        });


    }

    @Override
    public void commit(final String name, final Map<String, Object> params) {
        workHandler.optPostRunnable(new Runnable() {
            @Override
            public void run() {
                if (statManager == null) {
                    L.error("Insight", "please init first");
                    return;
                }
                // Same as apply, except that the bean goes to sync instead of stat.
                statManager.sync(InsightBean.buildBean(name, params));
            }
        });

    }


    public void enableTaskWork() {
        workHandler.enableWork();
    }

    @Override
    public void init(final InsightConfig config) {
        // Unlike the other calls this one uses optPostAtFirst; the runnable registers lifecycle
        // monitoring, seeds GlobalParams from config, and only then sets statManager, the field
        // that apply and commit check.
        workHandler.optPostAtFirst(new Runnable() {
            @Override
            public void run() {
                L.info("Insight", "init");
                InsightAppLifeCycleMonitor.registerActivityLifecycle(config.getApplication());
                GlobalParams.getInstance().initDefault(config);
                GlobalParams.getInstance().updateAppId(config.getCustomAppId());
                statManager = new InsightStatManager(config);
            }
        });

        // The heartbeat manager is created and started at once on the calling thread, outside the
        // posted runnable, so it can start before statManager exists.
        InsightHeartBeatManager hearHeartBeatManager =
                new InsightHeartBeatManager(config, this, workHandler);
        hearHeartBeatManager.startHeartBeat();

    }

    public void onLogin(final String userId) {
        L.info("Insight", "onLogin userId=" + userId);
        workHandler.optPostRunnable(new Runnable() {
            @Override
            public void run() {
                GlobalParams.getInstance().onLogin(userId);
            }
        });
    }

    public void updateOaid(final String oaid) {

        workHandler.optPostRunnable(new Runnable() {
            @Override
            public void run() {
                GlobalParams.getInstance().update("oaid", oaid);
            }
        });
    }
}
