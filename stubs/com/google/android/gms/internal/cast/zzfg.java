// Stand-in for com.google.android.gms.internal.cast.zzfg: Play Services class named by TypedParcelableCreator.java, only the members it uses.
package com.google.android.gms.internal.cast;

public class zzfg {
    public int c;
    public boolean b;
    public boolean a;
    public zzfg(boolean a, boolean b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
