// Stand-in for com.google.android.gms.fido.fido2.api.common.zzab: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

public class zzab {
    public static android.os.Parcelable.Creator CREATOR;

}
