// Stand-in for com.google.android.gms.identitycredentials.RegisterCreationOptionsRequest: Play Services class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.gms.identitycredentials;

public class RegisterCreationOptionsRequest {
    public String e;
    public String d;
    public String c;
    public byte[] b;
    public byte[] a;
    public RegisterCreationOptionsRequest(byte[] a, byte[] b, String c, String d, String e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
