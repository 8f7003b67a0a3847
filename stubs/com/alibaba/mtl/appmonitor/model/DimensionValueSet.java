// Stand-in for com.alibaba.mtl.appmonitor.model.DimensionValueSet: library class named by ParcelCreator.java, only the members it uses.
package com.alibaba.mtl.appmonitor.model;

public class DimensionValueSet {
    public static final android.os.Parcelable.Creator<DimensionValueSet> CREATOR = new app.parcel.codec.ParcelCreator(27);
    public java.util.HashMap a;
}
