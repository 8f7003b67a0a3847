// Stand-in for com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

public class AuthenticationExtensionsCredPropsOutputs {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.codec.FidoParcelCreator(15);

    public boolean a;
    public AuthenticationExtensionsCredPropsOutputs(boolean a) {
        this.a = a;
    }
}
