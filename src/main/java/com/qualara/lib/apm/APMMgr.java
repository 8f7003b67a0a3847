package com.qualara.lib.apm;

import com.dalvenix.core.log.L;
import com.qualara.lib.apm.trace.NetworkTracer;
import com.qualara.lib.apm.trace.startup.StartupTracer;
import com.qualara.lib.apm.util.VersionUtils;
import com.tencent.matrix.Matrix;

import report.InsightDelegate;

/**
 * Starts APM from its options: the startup and network tracers report to the options' observer,
 * then each reporter is started, and Matrix keeps the application. The native method/FPS and
 * frame-drop tracers are not started here (they need the native "apm" library).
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
        if (options.enableMatrix()) {
            // Matrix holds the application the frame-drop dump reads device info from.
            Matrix.init(new Matrix.Builder(options.getContext()).build());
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
