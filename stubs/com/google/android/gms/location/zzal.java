// Stand-in for com.google.android.gms.location.zzal: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

public class zzal {
    public static final android.os.Parcelable.Creator CREATOR = new app.location.parcel.LocationParcelCreator(9);

    public int d;
    public long c;
    public long b;
    public int a;
    public zzal(int a, long b, long c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
