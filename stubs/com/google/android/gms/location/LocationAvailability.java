// Stand-in for com.google.android.gms.location.LocationAvailability: Play Services class named by LocationCallbackStub.java, only the members it uses.
package com.google.android.gms.location;

public class LocationAvailability {
    public static final android.os.Parcelable.Creator CREATOR = new app.location.parcel.LocationParcelCreator(2);

    public zzal[] e;
    public long d;
    public int c;
    public int b;
    public int a;
    public LocationAvailability(int a, int b, int c, long d, zzal[] e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
