/*
 * Turns network call results from the ZTNetworkMonitor singleton into TraceBeans for the shared
 * observer. The constructor registers the instance as a listener. Call success and failure are
 * reported only after setCallerFilter has supplied a filter, and only for caller paths that filter
 * accepts; both go through report, which builds a type-30 bean. Long-link status changes bypass
 * the filter and become type-31 beans.
 */
package com.qualara.lib.apm.trace;

import android.text.TextUtils;

import com.dalvenix.core.log.L;
import com.lanlatec.lib.networkmonitor.MonitorBean;
import com.lanlatec.lib.networkmonitor.ZTNetworkMonitor;
import network.NetworkStatus;

/**
 * 网络链路追踪目前使用ZTNetworkMonitor进行信息抓取
 */
public class NetworkTracer extends BaseTracer implements ZTNetworkMonitor.CallEventListener {

    public CallerFilter callerFilter;

    public NetworkTracer() {
        ZTNetworkMonitor.getInstance().registerEventListener(this);
    }

    public final boolean canTrace(){
        return callerFilter != null ;
    }

    @Override
    public void onCallCancelled2(String s) {

    }

    @Override
    public void onCallStart2(String s) {
    }

    @Override
    public void onCallFail(MonitorBean bean) {
        // With no filter set, the call is ignored entirely.
        if(!canTrace()){
            return;
        }
        if(callerFilter.needTraceCaller(bean.getCallerPath())){
            // An error code of -1 becomes -99999 before reporting; other codes pass through
            // unchanged.
            if(bean.getErrorCode() == -1){
                bean.setErrorCode(-99999);
            }
            // Failures that happen while the network is unavailable are dropped, and the method
            // returns before its final statement.
            if(!NetworkStatus.isNetworkAvailable()){
                return;
            }
            report(bean);
        }
        L.info("NetworkTracer","[CallFail]path:%s cost %d",bean.getCallerPath(),bean.getCostTime());
    }

    @Override
    public void onCallSuccess(MonitorBean bean) {
        if(!canTrace()){
            return;
        }
        if(callerFilter.needTraceCaller(bean.getCallerPath())){
            report(bean);
        }
        L.info("NetworkTracer","[CallSuccess]path:%s cost %d",bean.getCallerPath(),bean.getCostTime());
    }

    @Override
    public void onLongLinkStatus(int errorType, int errorCode) {
        // Error code 3 produces no bean; otherwise errorType 1 maps to event id "1" and every
        // other type maps to "2".
        if(errorCode == 3){
            return;
        }
        TraceBean bean = new TraceBean();
        bean.setTraceType(31);
        bean.setEventId(String.valueOf(errorType == 1 ? 1 : 2) );
        bean.setParam(errorCode);
        detectTraceBean(bean);
    }

    public final void report(MonitorBean monitorBean){
        // Calls with a null or empty caller path are not reported.
        if(TextUtils.isEmpty(monitorBean.getCallerPath())){
            return;
        }
        TraceBean traceBean = new TraceBean();
        traceBean.setTraceType(30);
        traceBean.setEventId(String.valueOf(monitorBean.getErrorType()));
        traceBean.setCostTime(monitorBean.getCostTime());
        traceBean.setRxLength(monitorBean.getRxLength());
        traceBean.setTxLength(monitorBean.getTxLength());
        traceBean.setErrorCode(monitorBean.getErrorCode());
        // The caller path goes into param, while the bean's callerPath field receives the
        // monitor's extra info.
        traceBean.setParam(monitorBean.getCallerPath());
        traceBean.setCallerPath(monitorBean.getExtraInfo());
        // net_channel is 2 for long-link calls and 1 otherwise.
        traceBean.getExtParams().putInt("net_channel", monitorBean.isLonglink() ? 2 : 1);
        detectTraceBean(traceBean);
    }

    public void setCallerFilter(CallerFilter callerFilter) {
        this.callerFilter = callerFilter;
    }

    public interface CallerFilter{
        boolean needTraceCaller(String callerPath);
    }
}
