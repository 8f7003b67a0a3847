// Stand-in for com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

public class AuthenticatorAttestationResponse {
    public String[] d;
    public byte[] c;
    public byte[] b;
    public byte[] a;
    public AuthenticatorAttestationResponse(byte[] a, byte[] b, byte[] c, String[] d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
