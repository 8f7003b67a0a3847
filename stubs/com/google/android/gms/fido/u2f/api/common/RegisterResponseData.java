// Stand-in for com.google.android.gms.fido.u2f.api.common.RegisterResponseData: Play Services class named by ParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.u2f.api.common;

public class RegisterResponseData {
    public byte[] c;
    public String b;
    public String a;
    public RegisterResponseData(String a, String b, byte[] c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
