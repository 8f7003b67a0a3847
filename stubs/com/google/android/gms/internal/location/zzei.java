// Stand-in for com.google.android.gms.internal.location.zzei (Play Services): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.google.android.gms.internal.location;

public class zzei {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(17);

    public final int a;
    public final com.google.android.gms.internal.location.zzeg b;
    public final android.os.IBinder c;
    public final android.os.IBinder d;
    public final android.app.PendingIntent e;
    public final android.os.IBinder f;
    public final String g;

    public zzei(int a, com.google.android.gms.internal.location.zzeg b, android.os.IBinder c, android.os.IBinder d, android.app.PendingIntent e, android.os.IBinder f, String g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
