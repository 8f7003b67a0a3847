/*
 * Holds one timing report: a pair of Long values and a map of extra parameters, both stored as
 * passed and replaceable through setters.
 */
package com.qualara.lib.apm.trace.timetrace;

import android.util.Pair;

import com.dalvenix.core.util.DontProguardClass;

import java.util.Map;

@DontProguardClass
public class TimeReportBean {

    /**
     * Both Long values come from the caller; this class does not define or check their order.
     */
    private Pair<Long, Long> piar;
    private Map<String, Object> params;

    public TimeReportBean(Pair<Long, Long> piar, Map<String, Object> params) {
        this.piar = piar;
        this.params = params;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Pair<Long, Long> getPiar() {
        return piar;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setPiar(Pair<Long, Long> piar) {
        this.piar = piar;
    }
}
