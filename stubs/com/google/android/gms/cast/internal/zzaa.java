// Stand-in for com.google.android.gms.cast.internal.zzaa (Play Services cast): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.google.android.gms.cast.internal;

public class zzaa {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(17);

    public final int a;
    public final boolean b;
    public final boolean c;
    public final String d;
    public final String e;
    public final String f;
    public final String g;
    public final String h;
    public final boolean i;

    public zzaa(int a, boolean b, boolean c, String d, String e, String f, String g, String h, boolean i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
