// Stand-in for com.google.android.gms.internal.cast.zzfl: Play Services class named by TypedParcelableCreator.java, only the members it uses.
package com.google.android.gms.internal.cast;

import java.util.ArrayList;

public class zzfl {
    public boolean f;
    public String e;
    public int d;
    public ArrayList c;
    public boolean b;
    public int a;
    public zzfl(int a, boolean b, ArrayList c, int d, String e, boolean f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
