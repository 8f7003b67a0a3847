// Stand-in for com.google.android.gms.internal.location.zzem (Play Services): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.google.android.gms.internal.location;

public class zzem {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(19);

    public final java.util.List a;
    public final android.app.PendingIntent b;
    public final String c;

    public zzem(java.util.List a, android.app.PendingIntent b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
