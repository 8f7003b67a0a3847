/*
 * Forwards statistic events to an InsightStatSink by queuing every call on a shared
 * WorkDelayHandler, so the sink is only used inside runnables that handler executes. init builds
 * the sink once through optPostAtFirst, after setting global parameters from the config. apply and
 * commit queue work that turns the key and params into an InsightBean and passes it to stat or
 * sync. An event whose runnable runs while the sink is still null is logged and dropped, not kept.
 */
package com.velvidex.lib.insight.stat;

import com.dalvenix.core.log.L;
import com.velvidex.lib.insight.api.InsightBean;
import com.velvidex.lib.insight.global.GlobalParams;
import com.velvidex.lib.insight.global.InsightConfig;
import com.velvidex.lib.insight.helper.ApmConfigHelper;
import com.velvidex.lib.insight.workaroud.WorkDelayHandler;

import java.util.Map;

import delegate.InsightDelegate;
import statsink.InsightStatSink;

public class InsightAPMStatDelegate implements InsightDelegate {

    public WorkDelayHandler workHandler;
    /**
     * Null until the init runnable has run; it is read and written only inside runnables posted to
     * workHandler.
     */
    public InsightStatSink statManager;

    public InsightAPMStatDelegate(WorkDelayHandler workDelayHandler) {
        workHandler = workDelayHandler;
    }

    @Override
    public void apply(final String key, final Map<String, Object> params) {
        workHandler.optPostRunnable(new Runnable() {
            @Override
            public void run() {
                if (statManager == null) {
                    L.error("Insight", "InsightAPMDelegate please init first");
                    return;
                }
                InsightBean bean = InsightBean.buildBean(key, params);
                statManager.stat(bean);
            }
        });
    }

    @Override
    public void commit(final String key, final Map<String, Object> params) {
        workHandler.optPostRunnable(new Runnable() {
            @Override
            public void run() {
                if (statManager == null) {
                    L.error("Insight", "InsightAPMDelegate please init first");
                    return;
                }
                InsightBean bean = InsightBean.buildBean(key, params);
                statManager.sync(bean);
            }
        });
    }

    @Override
    public void init(final InsightConfig config) {
        // The null check inside the runnable keeps repeated init calls from rebuilding the sink or
        // reapplying the global settings.
        workHandler.optPostAtFirst(new Runnable() {
            @Override
            public void run() {
                if (statManager == null) {
                    GlobalParams.getInstance().initDefault(config);
                    GlobalParams.getInstance().updateAppId(config.getCustomAppId());
                    statManager = new InsightStatManager(ApmConfigHelper.initApmConfig(config));
                }
            }
        });
    }
}
