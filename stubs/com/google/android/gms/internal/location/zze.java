// Stand-in for com.google.android.gms.internal.location.zze (Play Services): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.google.android.gms.internal.location;

public class zze {
    public static final android.os.Parcelable.Creator<zze> CREATOR = (android.os.Parcelable.Creator) new app.parcel4.TypedParcelCreator(20);

    public final int a;
    public final String b;
    public final String c;
    public final String d;
    public final java.util.List e;
    public final com.google.android.gms.internal.location.zze f;

    public zze(int a, String b, String c, String d, java.util.List e, com.google.android.gms.internal.location.zze f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
