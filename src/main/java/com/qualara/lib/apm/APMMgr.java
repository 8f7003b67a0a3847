package com.qualara.lib.apm;

import com.dalvenix.core.log.L;
import com.qualara.lib.apm.trace.NetworkTracer;
import com.qualara.lib.apm.trace.startup.StartupTracer;
import com.qualara.lib.apm.util.VersionUtils;

import report.InsightDelegate;

/**
 * Starts APM from its options: the startup and network tracers report to the options' observer,
 * then each reporter is started. Matrix (the native method/FPS tracers) is not started here.
 */
public class APMMgr {
    private static final String TAG = "APMMgr";

    private static APMOptions sApmOptions;
    /** Exists before init, so launch stamps recorded early are kept. */
    private static final StartupTracer sStartupTracer = new StartupTracer();
    private static NetworkTracer sNetworkTracer;

    public static synchronized void init(APMOptions options) {
        if (options == null) {
            L.warn(TAG, "APM init skipped: no options");
            return;
        }
        sApmOptions = options;
        VersionUtils.initVersionValue(options.getContext());
        sStartupTracer.setApmReportObserver(options.getReportObserver());
        if (options.getNetworkConfig() != null) {
            if (sNetworkTracer == null) {
                sNetworkTracer = new NetworkTracer();
            }
            sNetworkTracer.setCallerFilter(options.getNetworkConfig().getCallerFilter());
            sNetworkTracer.setApmReportObserver(options.getReportObserver());
        }
        for (InsightDelegate reporter : options.getReportObserver().getReporterList()) {
            reporter.start(options);
        }
        L.info(TAG, "APM init end:%s", System.currentTimeMillis());
    }

    public static APMOptions getsApmOptions() {
        return sApmOptions;
    }

    public static StartupTracer getStartupTracer() {
        return sStartupTracer;
    }
}
