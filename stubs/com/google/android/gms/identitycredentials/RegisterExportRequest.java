// Stand-in for com.google.android.gms.identitycredentials.RegisterExportRequest: Play Services class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.gms.identitycredentials;

public class RegisterExportRequest {
    public String c;
    public byte[] b;
    public byte[] a;
    public RegisterExportRequest(byte[] a, byte[] b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
