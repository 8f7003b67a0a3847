/*
 * Holds one optional APMReportObserver for every tracer subclass; detectTraceBean hands each
 * TraceBean to it and quietly drops the bean while none is set.
 */
package com.qualara.lib.apm.trace;

import com.qualara.lib.apm.APMReportObserver;

/**
 * 各场景监听点
 */
public class BaseTracer {

    public APMReportObserver apmReportObserver;

    /**
     * 触发追踪
     */
    public void detectTraceBean(TraceBean bean){
        if(apmReportObserver != null) {
            apmReportObserver.reportTraceBean(bean);
        }
    }

    public void setApmReportObserver(APMReportObserver apmReportObserver) {
        this.apmReportObserver = apmReportObserver;
    }
}
