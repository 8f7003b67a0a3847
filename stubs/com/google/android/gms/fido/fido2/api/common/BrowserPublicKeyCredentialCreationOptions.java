// Stand-in for com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

import android.net.Uri;

public class BrowserPublicKeyCredentialCreationOptions {
    public byte[] c;
    public Uri b;
    public PublicKeyCredentialCreationOptions a;
    public BrowserPublicKeyCredentialCreationOptions(PublicKeyCredentialCreationOptions a, Uri b, byte[] c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
