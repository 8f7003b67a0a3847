// Stand-in for com.google.android.gms.location.zzas: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

public class zzas {
    public static final android.os.Parcelable.Creator CREATOR = new app.location.parcel.LocationParcelCreator(13);

    public int d;
    public int c;
    public int b;
    public int a;
    public zzas(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
