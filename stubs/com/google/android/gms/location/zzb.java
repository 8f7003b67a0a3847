// Stand-in for com.google.android.gms.location.zzb: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

import android.os.WorkSource;

public class zzb {
    public String i;
    public long h;
    public String g;
    public boolean f;
    public int[] e;
    public String d;
    public WorkSource c;
    public boolean b;
    public long a;
    public zzb(long a, boolean b, WorkSource c, String d, int[] e, boolean f, String g, long h, String i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
