// Stand-in for com.google.android.gms.fido.fido2.api.common.UvmEntry: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

public class UvmEntry {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.codec.FidoParcelCreator(12);

    public int c;
    public short b;
    public short a;
    public UvmEntry(short a, short b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
