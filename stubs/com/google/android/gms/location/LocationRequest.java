// Stand-in for com.google.android.gms.location.LocationRequest: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

import android.os.WorkSource;
import com.google.android.gms.internal.location.zze;

public class LocationRequest {
    /**
     * Unlike Play Services, this class is not Parcelable, and its CREATOR is the app's
     * LocationParcelCreator.
     */
    public static final android.os.Parcelable.Creator<LocationRequest> CREATOR = (android.os.Parcelable.Creator) new app.location.parcel.LocationParcelCreator(4);

    public zze o;
    public WorkSource n;
    public boolean m;
    public int l;
    public int k;
    public long j;
    public boolean i;
    public float h;
    public int g;
    public long f;
    public long e;
    public long d;
    public long c;
    public long b;
    public int a;
    public LocationRequest(int a, long b, long c, long d, long e, long f, int g, float h, boolean i, long j, int k, int l, boolean m, WorkSource n, zze o) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
    }
}
