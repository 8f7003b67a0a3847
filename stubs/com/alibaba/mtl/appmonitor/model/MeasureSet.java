// Stand-in for com.alibaba.mtl.appmonitor.model.MeasureSet: library class named by ParcelCreator.java, only the members it uses.
package com.alibaba.mtl.appmonitor.model;

public class MeasureSet {
    public static final android.os.Parcelable.Creator<MeasureSet> CREATOR = new app.parcel.codec.ParcelCreator(29);
    public java.util.ArrayList a;
}
