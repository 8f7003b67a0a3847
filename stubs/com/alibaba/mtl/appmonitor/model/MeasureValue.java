// Stand-in for com.alibaba.mtl.appmonitor.model.MeasureValue (Alibaba AppMonitor): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.alibaba.mtl.appmonitor.model;

public class MeasureValue {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(0);

    public boolean a;
    public double b;
    public double c;

    public MeasureValue() {
    }
}
