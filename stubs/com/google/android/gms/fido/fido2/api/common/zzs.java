// Stand-in for com.google.android.gms.fido.fido2.api.common.zzs: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

import java.util.ArrayList;

public class zzs {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.codec.FidoParcelCreator(26);

    public ArrayList a;
    public zzs(ArrayList a) {
        this.a = a;
    }
}
