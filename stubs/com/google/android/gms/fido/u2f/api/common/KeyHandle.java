// Stand-in for com.google.android.gms.fido.u2f.api.common.KeyHandle: Play Services class named by ParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.u2f.api.common;

import java.util.ArrayList;

public class KeyHandle {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.codec.ParcelCreator(16);

    public ArrayList d;
    public String c;
    public byte[] b;
    public int a;
    public KeyHandle(int a, byte[] b, String c, ArrayList d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
