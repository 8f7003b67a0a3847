/*
 * Carries one traced event from a tracer to the report observer. traceType and eventId classify
 * the event, and param holds a payload whose type depends on the tracer: a String caller path, an
 * int error code or a HashMap of costs in the tracers here. The other fields hold call metrics,
 * and extParams holds extra keyed values.
 */
package com.qualara.lib.apm.trace;

import android.os.Bundle;

/**
 * 追踪的场景分类及数据Bean
 */
public class TraceBean {

    public int traceType;//场景类型
    public String eventId;//事件ID
    public Object param;//事件信息

    public long costTime; //耗时
    public String callerPath;
    public int errorCode; //错误码
    public int txLength; //发送大小
    public int rxLength; //接收大小

    public Bundle extParams;

    public String getCallerPath() {
        return callerPath;
    }

    public void setCallerPath(String callerPath) {
        this.callerPath = callerPath;
    }

    public long getCostTime() {
        return costTime;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public Bundle getExtParams() {
        // The Bundle is created on first use; the second null check inside the lock stops two
        // threads that both saw null from each creating one and losing the other's values.
        if(extParams == null){
            synchronized (this){
                if(extParams == null){
                    extParams = new Bundle();
                }
            }
        }
        return extParams;
    }


    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public int getRxLength() {
        return rxLength;
    }

    public void setRxLength(int rxLength) {
        this.rxLength = rxLength;
    }

    public int getTraceType() {
        return traceType;
    }

    public void setTraceType(int traceType) {
        this.traceType = traceType;
    }

    public int getTxLength() {
        return txLength;
    }

    public void setTxLength(int txLength) {
        this.txLength = txLength;
    }
}
