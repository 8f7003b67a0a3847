// Stand-in for com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

public class PublicKeyCredentialUserEntity {
    public byte[] d;
    public String c;
    public String b;
    public String a;
    public PublicKeyCredentialUserEntity(String a, String b, String c, byte[] d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
