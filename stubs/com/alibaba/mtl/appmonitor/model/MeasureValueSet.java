// Stand-in for com.alibaba.mtl.appmonitor.model.MeasureValueSet (Alibaba AppMonitor): measure values by name; the
// parcel creator TypedParcelCreator.kt builds it.
package com.alibaba.mtl.appmonitor.model;

public class MeasureValueSet {
    public static final android.os.Parcelable.Creator<MeasureValueSet> CREATOR = (android.os.Parcelable.Creator) new app.parcel.TypedParcelCreator(1);

    public java.util.Map a = new java.util.HashMap();

    public MeasureValueSet() {
    }

    /** setValue. */
    public MeasureValueSet c(Object name, Object value) {
        a.put(name, value);
        return this;
    }
}
