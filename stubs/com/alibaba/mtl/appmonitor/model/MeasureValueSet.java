// Stand-in for com.alibaba.mtl.appmonitor.model.MeasureValueSet: measure values by name, read from a parcel as a map.
package com.alibaba.mtl.appmonitor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class MeasureValueSet {
    public HashMap a = new HashMap();

    public static final Parcelable.Creator<MeasureValueSet> CREATOR = new Parcelable.Creator<MeasureValueSet>() {
        @Override
        public MeasureValueSet createFromParcel(Parcel in) {
            MeasureValueSet set = new MeasureValueSet();
            HashMap map = in.readHashMap(MeasureValueSet.class.getClassLoader());
            if (map != null) set.a = map;
            return set;
        }

        @Override
        public MeasureValueSet[] newArray(int size) {
            return new MeasureValueSet[size];
        }
    };
}
