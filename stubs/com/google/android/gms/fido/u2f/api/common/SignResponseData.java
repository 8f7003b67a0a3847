// Stand-in for com.google.android.gms.fido.u2f.api.common.SignResponseData: Play Services class named by ParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.u2f.api.common;

public class SignResponseData {
    public String d;
    public byte[] c;
    public byte[] b;
    public byte[] a;
    public SignResponseData(byte[] a, byte[] b, byte[] c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
