// Stand-in for com.google.android.gms.fido.fido2.api.common.zzf: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

import app.callbacks.ByteSequence;

public class zzf {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.codec.FidoParcelCreator(16);

    public ByteSequence a;
    public ByteSequence b;

    public zzf(ByteSequence a, ByteSequence b) {
        this.a = a;
        this.b = b;
    }
}
