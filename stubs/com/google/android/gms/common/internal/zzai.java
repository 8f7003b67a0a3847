// Stand-in for com.google.android.gms.common.internal.zzai: Play Services class named by TypedParcelableCreator.java, only the members it uses.
package com.google.android.gms.common.internal;

public class zzai {
    public int a;
    public zzai(int a) {
        this.a = a;
    }
}
