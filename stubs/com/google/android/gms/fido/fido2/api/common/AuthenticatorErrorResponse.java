// Stand-in for com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

public class AuthenticatorErrorResponse {
    public int c;
    public String b;
    public int a;
    public AuthenticatorErrorResponse(int a, String b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
