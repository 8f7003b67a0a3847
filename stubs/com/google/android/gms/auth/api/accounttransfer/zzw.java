// Stand-in for com.google.android.gms.auth.api.accounttransfer.zzw: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.accounttransfer;

import android.app.PendingIntent;
import java.util.HashSet;

public class zzw {
    public static final android.os.Parcelable.Creator CREATOR = new app.creators.TypedParcelCreator(4);

    public DeviceMetaData g;
    public PendingIntent f;
    public byte[] e;
    public int d;
    public String c;
    public int b;
    public HashSet a;
    public zzw(HashSet a, int b, String c, int d, byte[] e, PendingIntent f, DeviceMetaData g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
