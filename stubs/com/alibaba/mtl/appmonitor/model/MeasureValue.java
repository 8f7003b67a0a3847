// Stand-in for AppMonitor's MeasureValue: one measured value.
package com.alibaba.mtl.appmonitor.model;

public class MeasureValue {
    public final double value;

    public MeasureValue(double value) {
        this.value = value;
    }
}
