// Stand-in for com.google.android.gms.location.zzad: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

import com.google.android.gms.internal.location.zze;

public class zzad {
    public zze b;
    public boolean a;
    public zzad(boolean a, zze b) {
        this.a = a;
        this.b = b;
    }
}
