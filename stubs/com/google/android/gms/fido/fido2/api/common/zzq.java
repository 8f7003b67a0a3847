// Stand-in for com.google.android.gms.fido.fido2.api.common.zzq: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

public class zzq {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.codec.FidoParcelCreator(25);

    public byte[] d;
    public byte[] c;
    public byte[] b;
    public long a;
    public zzq(long a, byte[] b, byte[] c, byte[] d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
