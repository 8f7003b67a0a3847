// Stand-in for com.google.android.gms.common.stats.WakeLockEvent: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.common.stats;

import java.util.List;

/**
 * Unlike Play Services, this stub has no CREATOR and isn't Parcelable.
 */
public class WakeLockEvent {
    public boolean o;
    public String n;
    public long m;
    public float l;
    public String k;
    public String j;
    public int i;
    public long h;
    public String g;
    public List f;
    public int e;
    public String d;
    public int c;
    public long b;
    public int a;
    public WakeLockEvent(int a, long b, int c, String d, int e, List f, String g, long h, int i, String j, String k, float l, long m, String n, boolean o) {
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
