// Stand-in for com.google.android.gms.cast.internal.zzac (Play Services cast): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.google.android.gms.cast.internal;

public class zzac {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(18);

    public double a;
    public boolean b;
    public int c;
    public com.google.android.gms.cast.ApplicationMetadata d;
    public int e;
    public com.google.android.gms.cast.zzat f;
    public double g;

    public zzac() {
    }
}
