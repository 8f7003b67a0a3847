// Stand-in for AppMonitor's MeasureValueSet: measure values by name (a), set by c.
package com.alibaba.mtl.appmonitor.model;

import java.util.HashMap;

public class MeasureValueSet {
    public final HashMap<Object, Object> a = new HashMap<>();

    public MeasureValueSet c(Object name, Object value) {
        a.put(name, value instanceof Double ? new MeasureValue((Double) value) : value);
        return this;
    }
}
