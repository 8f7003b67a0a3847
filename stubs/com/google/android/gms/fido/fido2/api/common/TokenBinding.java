// Stand-in for com.google.android.gms.fido.fido2.api.common.TokenBinding: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

public class TokenBinding {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.codec.FidoParcelCreator(7);

    public String b;
    public String a;
    public TokenBinding(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
