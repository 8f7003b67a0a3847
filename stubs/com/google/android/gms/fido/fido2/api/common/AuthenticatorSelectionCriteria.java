// Stand-in for com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

public class AuthenticatorSelectionCriteria {
    public String d;
    public String c;
    public Boolean b;
    public String a;
    public AuthenticatorSelectionCriteria(String a, Boolean b, String c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
