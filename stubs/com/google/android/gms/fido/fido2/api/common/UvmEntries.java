// Stand-in for com.google.android.gms.fido.fido2.api.common.UvmEntries: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

import java.util.ArrayList;

public class UvmEntries {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.codec.FidoParcelCreator(11);

    public ArrayList a;
    public UvmEntries(ArrayList a) {
        this.a = a;
    }
}
