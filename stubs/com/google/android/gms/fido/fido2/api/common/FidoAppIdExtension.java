// Stand-in for com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

public class FidoAppIdExtension {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.codec.FidoParcelCreator(-1);

    public String a;
    public FidoAppIdExtension(String a) {
        this.a = a;
    }
}
