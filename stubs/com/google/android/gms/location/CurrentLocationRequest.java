// Stand-in for com.google.android.gms.location.CurrentLocationRequest: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

import android.os.WorkSource;
import com.google.android.gms.internal.location.zze;

public class CurrentLocationRequest {
    public zze h;
    public WorkSource g;
    public int f;
    public boolean e;
    public long d;
    public int c;
    public int b;
    public long a;
    public CurrentLocationRequest(long a, int b, int c, long d, boolean e, int f, WorkSource g, zze h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
