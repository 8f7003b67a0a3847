// Stand-in for com.alibaba.mtl.appmonitor.model.DimensionSet: library class named by ParcelCreator.java, only the members it uses.
package com.alibaba.mtl.appmonitor.model;

public class DimensionSet {
    public static final android.os.Parcelable.Creator<DimensionSet> CREATOR = new app.parcel.codec.ParcelCreator(26);
    public java.util.ArrayList a;
}
