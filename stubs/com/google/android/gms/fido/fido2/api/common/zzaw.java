// Stand-in for com.google.android.gms.fido.fido2.api.common.zzaw: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

public class zzaw {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.codec.FidoParcelCreator(6);

    public String a;
    public zzaw(String a) {
        this.a = a;
    }
}
