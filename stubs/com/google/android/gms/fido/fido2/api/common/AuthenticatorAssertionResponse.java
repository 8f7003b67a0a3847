// Stand-in for com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

public class AuthenticatorAssertionResponse {
    public byte[] e;
    public byte[] d;
    public byte[] c;
    public byte[] b;
    public byte[] a;
    public AuthenticatorAssertionResponse(byte[] a, byte[] b, byte[] c, byte[] d, byte[] e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
