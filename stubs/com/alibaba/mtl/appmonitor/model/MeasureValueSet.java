// Stand-in for com.alibaba.mtl.appmonitor.model.MeasureValueSet (Alibaba AppMonitor): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.alibaba.mtl.appmonitor.model;

public class MeasureValueSet {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(1);

    public java.util.Map a;

    public MeasureValueSet() {
    }
}
