// Stand-in for com.google.android.gms.auth.api.accounttransfer.zzu: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.accounttransfer;

import java.util.HashSet;

public class zzu {
    public static final android.os.Parcelable.Creator CREATOR = new app.creators.TypedParcelCreator(3);

    public String f;
    public String e;
    public String d;
    public zzw c;
    public int b;
    public HashSet a;
    public zzu(HashSet a, int b, zzw c, String d, String e, String f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
