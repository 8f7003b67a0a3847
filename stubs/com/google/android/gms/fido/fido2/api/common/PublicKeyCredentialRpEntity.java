// Stand-in for com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

public class PublicKeyCredentialRpEntity {
    public String c;
    public String b;
    public String a;
    public PublicKeyCredentialRpEntity(String a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
