// Stand-in for com.google.android.gms.cast.zzat (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.cast;

public class zzat {
    public static final android.os.Parcelable.Creator<zzat> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(16);

    public final com.google.android.gms.cast.zzar field2;
    public final com.google.android.gms.cast.zzar field3;

    public zzat(com.google.android.gms.cast.zzar field2, com.google.android.gms.cast.zzar field3) {
        this.field2 = field2;
        this.field3 = field3;
    }
}
