// Stand-in for com.google.android.gms.common.internal.MethodInvocation: Play Services class named by TypedParcelableCreator.java, only the members it uses.
package com.google.android.gms.common.internal;

/**
 * Unlike Play Services, this stub isn't Parcelable, though it has a CREATOR.
 */
public class MethodInvocation {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel3.TypedParcelableCreator(14);

    public int i;
    public int h;
    public String g;
    public String f;
    public long e;
    public long d;
    public int c;
    public int b;
    public int a;
    public MethodInvocation(int a, int b, int c, long d, long e, String f, String g, int h, int i) {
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
