// Stand-in for com.google.android.gms.cast.internal.zza (Play Services cast): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.google.android.gms.cast.internal;

public class zza {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(19);

    public final String a;

    public zza(String a) {
        this.a = a;
    }
}
