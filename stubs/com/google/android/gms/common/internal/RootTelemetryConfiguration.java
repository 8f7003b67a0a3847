// Stand-in for com.google.android.gms.common.internal.RootTelemetryConfiguration: Play Services class named by TypedParcelableCreator.java, only the members it uses.
package com.google.android.gms.common.internal;

public class RootTelemetryConfiguration {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel3.TypedParcelableCreator(18);

    public boolean e;
    public boolean d;
    public int c;
    public int b;
    public int a;
    public RootTelemetryConfiguration(int a, int b, int c, boolean d, boolean e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
