// Stand-in for com.google.android.material.internal.ParcelableSparseIntArray (Material): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.google.android.material.internal;

public class ParcelableSparseIntArray extends android.util.SparseIntArray {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(4);


    public ParcelableSparseIntArray(int initialCapacity) {
        super(initialCapacity);
    }
}
