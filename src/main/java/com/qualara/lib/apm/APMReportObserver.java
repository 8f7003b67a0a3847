/*
 * Forwards Matrix plugin issues and trace beans to a list of InsightDelegate reporters, calling
 * each in the order it was added. Of the Matrix callbacks, only onReportIssue reacts; init, start,
 * stop and destroy do nothing.
 */
package com.qualara.lib.apm;

import com.qualara.lib.apm.trace.TraceBean;
import com.dalvenix.core.log.L;
import com.tencent.matrix.plugin.Plugin;
import com.tencent.matrix.plugin.PluginListener;
import com.tencent.matrix.report.Issue;

import report.InsightDelegate;

import java.util.ArrayList;
import java.util.List;

public class APMReportObserver implements PluginListener {
    public List<InsightDelegate> reporters = new ArrayList<>();

    public APMReportObserver addReporter(InsightDelegate report) {
        this.reporters.add(report);
        return this;
    }

    public List<InsightDelegate> getReporterList() {
        return reporters;
    }

    @Override
    public void onInit(Plugin plugin) {

    }

    @Override
    public void onStart(Plugin plugin) {

    }

    @Override
    public void onStop(Plugin plugin) {

    }

    @Override
    public void onDestroy(Plugin plugin) {

    }

    @Override
    public void onReportIssue(Issue issue) {
        // Reads the options from APMMgr on every issue, so they must be set before Matrix reports
        // anything. In a test environment the issue is also logged before it is dispatched.
        if (APMMgr.getsApmOptions().isTestEnv()) {
            L.info("APMReportObserver", "ReportIssue :" + issue.toString());
        }
        for (InsightDelegate reporter : reporters) {
            reporter.report(issue);
        }
    }

    /**
     * Forwards the bean the same way as an issue, but without the test-environment log.
     */
    public void reportTraceBean(TraceBean traceBean) {
        for (InsightDelegate reporter : reporters) {
            reporter.report(traceBean);
        }
    }
}
