// Stand-in for com.google.android.material.internal.ParcelableSparseBooleanArray (Material): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.google.android.material.internal;

public class ParcelableSparseBooleanArray extends android.util.SparseBooleanArray {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(3);


    public ParcelableSparseBooleanArray(int initialCapacity) {
        super(initialCapacity);
    }
}
