// Stand-in for com.google.android.gms.location.LastLocationRequest: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

import com.google.android.gms.internal.location.zze;

public class LastLocationRequest {
    public zze d;
    public boolean c;
    public int b;
    public long a;
    public LastLocationRequest(long a, int b, boolean c, zze d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
