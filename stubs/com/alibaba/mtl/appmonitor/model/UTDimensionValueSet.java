// Stand-in for AppMonitor's UTDimensionValueSet: dimension values by name (a), set by c; d() is the EVENTID value as a number.
package com.alibaba.mtl.appmonitor.model;

public class UTDimensionValueSet extends DimensionValueSet {
    public Integer d() {
        Object id = a.get("EVENTID");
        return id == null ? null : Integer.valueOf(id.toString());
    }
}
