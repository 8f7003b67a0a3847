// Stand-in for com.google.android.gms.auth.api.accounttransfer.zzs: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.accounttransfer;

import java.util.ArrayList;

public class zzs {
    public static final android.os.Parcelable.Creator CREATOR = new app.creators.TypedParcelCreator(2);

    public ArrayList f;
    public ArrayList e;
    public ArrayList d;
    public ArrayList c;
    public ArrayList b;
    public int a;
    public zzs(int a, ArrayList b, ArrayList c, ArrayList d, ArrayList e, ArrayList f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
