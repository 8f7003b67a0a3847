// Stand-in for com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

import android.net.Uri;

public class BrowserPublicKeyCredentialRequestOptions {
    public byte[] c;
    public Uri b;
    public PublicKeyCredentialRequestOptions a;
    public BrowserPublicKeyCredentialRequestOptions(PublicKeyCredentialRequestOptions a, Uri b, byte[] c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
