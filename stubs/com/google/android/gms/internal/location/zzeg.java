// Stand-in for com.google.android.gms.internal.location.zzeg (Play Services): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.google.android.gms.internal.location;

public class zzeg {
    public static final android.os.Parcelable.Creator<zzeg> CREATOR = (android.os.Parcelable.Creator) new app.parcel4.TypedParcelCreator(16);

    public final com.google.android.gms.location.LocationRequest a;
    public final java.util.List b;
    public final boolean c;
    public final boolean d;
    public final boolean e;
    public final boolean f;
    public final long g;

    public zzeg(com.google.android.gms.location.LocationRequest a, java.util.List b, boolean c, boolean d, boolean e, boolean f, long g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
