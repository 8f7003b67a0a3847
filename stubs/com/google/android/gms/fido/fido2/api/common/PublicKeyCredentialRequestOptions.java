// Stand-in for com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

import android.os.ResultReceiver;
import java.util.ArrayList;

/**
 * Plain holder: the constructor stores all eleven arguments in same-letter public fields, and
 * CREATOR is a FidoParcelCreator built with 1.
 */
public class PublicKeyCredentialRequestOptions {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.codec.FidoParcelCreator(1);

    public ResultReceiver k;
    public String j;
    public Long i;
    public AuthenticationExtensions h;
    public String g;
    public TokenBinding f;
    public Integer e;
    public ArrayList d;
    public String c;
    public Double b;
    public byte[] a;
    public PublicKeyCredentialRequestOptions(byte[] a, Double b, String c, ArrayList d, Integer e, TokenBinding f, String g, AuthenticationExtensions h, Long i, String j, ResultReceiver k) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
    }
}
