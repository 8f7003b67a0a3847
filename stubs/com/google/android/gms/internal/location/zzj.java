// Stand-in for com.google.android.gms.internal.location.zzj (Play Services): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.google.android.gms.internal.location;

public class zzj {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(22);

    public final int a;
    public final com.google.android.gms.internal.location.zzh b;
    public final android.os.IBinder c;
    public final android.os.IBinder d;

    public zzj(int a, com.google.android.gms.internal.location.zzh b, android.os.IBinder c, android.os.IBinder d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
