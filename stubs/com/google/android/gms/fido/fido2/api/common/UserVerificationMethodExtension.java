// Stand-in for com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

public class UserVerificationMethodExtension {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.codec.FidoParcelCreator(9);

    public boolean a;
    public UserVerificationMethodExtension(boolean a) {
        this.a = a;
    }
}
