// Stand-in for com.google.android.gms.common.internal.zax: Play Services class named by TypedParcelableCreator.java, only the members it uses.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Scope;

public class zax {
    public Scope[] d;
    public int c;
    public int b;
    public int a;
    public zax(int a, int b, int c, Scope[] d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
