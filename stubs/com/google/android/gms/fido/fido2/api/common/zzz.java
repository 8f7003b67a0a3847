// Stand-in for com.google.android.gms.fido.fido2.api.common.zzz: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

public class zzz {
    public static android.os.Parcelable.Creator CREATOR;

}
