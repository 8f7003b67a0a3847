// Stand-in for com.alibaba.mtl.appmonitor.model.MeasureValue (Alibaba AppMonitor), named as a value type.
package com.alibaba.mtl.appmonitor.model;

public class MeasureValue {
    public boolean a;
    public double b;
    public double c;

    public MeasureValue() {
    }
}
