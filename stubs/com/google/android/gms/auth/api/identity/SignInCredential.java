// Stand-in for com.google.android.gms.auth.api.identity.SignInCredential: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.identity;

import android.net.Uri;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

/**
 * Play Services gives it a CREATOR and getters; this stub has neither.
 */
public class SignInCredential {
    public PublicKeyCredential i;
    public String h;
    public String g;
    public String f;
    public Uri e;
    public String d;
    public String c;
    public String b;
    public String a;
    public SignInCredential(String a, String b, String c, String d, Uri e, String f, String g, String h, PublicKeyCredential i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
