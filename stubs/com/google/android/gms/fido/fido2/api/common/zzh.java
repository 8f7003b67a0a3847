// Stand-in for com.google.android.gms.fido.fido2.api.common.zzh: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

import app.callbacks.ByteSequence;

public class zzh {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.codec.FidoParcelCreator(17);

    public boolean a;
    public ByteSequence b;

    public zzh(boolean a, ByteSequence b) {
        this.a = a;
        this.b = b;
    }
}
