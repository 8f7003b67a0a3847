// Stand-in for com.google.android.gms.internal.location.zzee (Play Services): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.google.android.gms.internal.location;

public class zzee {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(15);

    public final int a;
    public final android.os.IBinder b;
    public final android.os.IBinder c;
    public final android.app.PendingIntent d;
    public final String e;

    public zzee(int a, android.os.IBinder b, android.os.IBinder c, android.app.PendingIntent d, String e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
