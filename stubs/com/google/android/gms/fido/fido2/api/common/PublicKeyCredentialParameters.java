// Stand-in for com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

public class PublicKeyCredentialParameters {
    public Integer b;
    public String a;
    public PublicKeyCredentialParameters(String a, Integer b) {
        this.a = a;
        this.b = b;
    }
}
