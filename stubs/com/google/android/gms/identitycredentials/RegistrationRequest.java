// Stand-in for com.google.android.gms.identitycredentials.RegistrationRequest: Play Services class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.gms.identitycredentials;

import java.util.List;

public class RegistrationRequest {
    public String g;
    public String f;
    public List e;
    public String d;
    public String c;
    public byte[] b;
    public byte[] a;
    public RegistrationRequest(byte[] a, byte[] b, String c, String d, List e, String f, String g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
