// Stand-in for com.google.android.gms.internal.cast.zzez: Play Services class named by TypedParcelableCreator.java, only the members it uses.
package com.google.android.gms.internal.cast;

public class zzez {
    public int b;
    public boolean a;
    public zzez(boolean a, int b) {
        this.a = a;
        this.b = b;
    }
}
