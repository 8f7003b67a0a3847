// Stand-in for com.google.android.gms.internal.location.zzh (Play Services): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.google.android.gms.internal.location;

public class zzh {
    public static final android.os.Parcelable.Creator<zzh> CREATOR = (android.os.Parcelable.Creator) new app.parcel4.TypedParcelCreator(21);

    public final com.google.android.gms.location.DeviceOrientationRequest a;
    public final java.util.List b;
    public final String c;

    public zzh(com.google.android.gms.location.DeviceOrientationRequest a, java.util.List b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public static final java.util.List<com.google.android.gms.common.internal.ClientIdentity> d = java.util.Collections.emptyList();
    public static final com.google.android.gms.location.DeviceOrientationRequest e =
            new com.google.android.gms.location.DeviceOrientationRequest(20000L, false);
}
