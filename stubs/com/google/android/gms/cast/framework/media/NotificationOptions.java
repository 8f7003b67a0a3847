// Stand-in for com.google.android.gms.cast.framework.media.NotificationOptions: Play Services class named by ParcelCreator.java, only the members it uses.
package com.google.android.gms.cast.framework.media;

import android.os.IBinder;
import java.util.ArrayList;

/**
 * Unlike the Play Services NotificationOptions, which is Parcelable and offers getters and a
 * Builder, this stub implements no interface and has no writeToParcel; its constructor only copies
 * each argument reference into a public field.
 */
public class NotificationOptions {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.codec.ParcelCreator(12);

    public boolean f33;
    public boolean f32;
    public IBinder f31;
    public int f30;
    public int f29;
    public int f28;
    public int f27;
    public int f26;
    public int z;
    public int y;
    public int x;
    public int w;
    public int v;
    public int u;
    public int t;
    public int s;
    public int r;
    public int q;
    public int p;
    public int o;
    public int n;
    public int m;
    public int l;
    public int k;
    public int j;
    public int i;
    public int h;
    public int g;
    public int f;
    public int e;
    public String d;
    public long c;
    public int[] b;
    public ArrayList a;
    public NotificationOptions(ArrayList a, int[] b, long c, String d, int e, int f, int g, int h, int i, int j, int k, int l, int m, int n, int o, int p, int q, int r, int s, int t, int u, int v, int w, int x, int y, int z, int f26, int f27, int f28, int f29, int f30, IBinder f31, boolean f32, boolean f33) {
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
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.f26 = f26;
        this.f27 = f27;
        this.f28 = f28;
        this.f29 = f29;
        this.f30 = f30;
        this.f31 = f31;
        this.f32 = f32;
        this.f33 = f33;
    }
}
