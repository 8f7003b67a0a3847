// Stand-in for com.google.android.gms.fido.fido2.api.common.PublicKeyCredential: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

public class PublicKeyCredential {
    public static android.os.Parcelable.Creator CREATOR;

}
