// Stand-in for com.google.android.gms.auth.api.accounttransfer.zzo: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.accounttransfer;

import java.util.ArrayList;
import java.util.HashSet;

public class zzo {
    public zzs e;
    public int d;
    public ArrayList c;
    public int b;
    public HashSet a;
    public zzo(HashSet a, int b, ArrayList c, int d, zzs e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
