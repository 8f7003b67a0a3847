// Stand-in for com.google.android.gms.cast.zzbs (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.cast;

public class zzbs {
    public static final android.os.Parcelable.Creator<zzbs> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(18);

    public final int field2;

    public zzbs(int field2) {
        this.field2 = field2;
    }
}
