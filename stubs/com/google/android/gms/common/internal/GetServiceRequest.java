// Stand-in for com.google.android.gms.common.internal.GetServiceRequest: Play Services class named by TypedParcelableCreator.java, only the members it uses.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

/**
 * Unlike Play Services, null scopes, bundle and features aren't replaced by defaults here, and o
 * and p stay null.
 */
public class GetServiceRequest {
    public static com.google.android.gms.common.Feature[] p;
    public static com.google.android.gms.common.api.Scope[] o;
    public String n;
    public boolean m;
    public int l;
    public boolean k;
    public Feature[] j;
    public Feature[] i;
    public Account h;
    public Bundle g;
    public Scope[] f;
    public IBinder e;
    public String d;
    public int c;
    public int b;
    public int a;
    public GetServiceRequest(int a, int b, int c, String d, IBinder e, Scope[] f, Bundle g, Account h, Feature[] i, Feature[] j, boolean k, int l, boolean m, String n) {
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
    }
}
