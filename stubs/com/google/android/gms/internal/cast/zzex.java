// Stand-in for com.google.android.gms.internal.cast.zzex: Play Services class named by TypedParcelableCreator.java, only the members it uses.
package com.google.android.gms.internal.cast;

import java.util.ArrayList;

public class zzex {
    public boolean c;
    public boolean b;
    public ArrayList a;
    public zzex(ArrayList a, boolean b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
