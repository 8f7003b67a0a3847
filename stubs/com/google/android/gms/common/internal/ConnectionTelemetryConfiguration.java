// Stand-in for com.google.android.gms.common.internal.ConnectionTelemetryConfiguration: Play Services class named by TypedParcelableCreator.java, only the members it uses.
package com.google.android.gms.common.internal;

public class ConnectionTelemetryConfiguration {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel3.TypedParcelableCreator(22);

    public int[] f;
    public int e;
    public int[] d;
    public boolean c;
    public boolean b;
    public RootTelemetryConfiguration a;
    public ConnectionTelemetryConfiguration(RootTelemetryConfiguration a, boolean b, boolean c, int[] d, int e, int[] f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
