// Stand-in for com.google.android.gms.fido.u2f.api.common.RegisteredKey: Play Services class named by ParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.u2f.api.common;

public class RegisteredKey {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.codec.ParcelCreator(21);

    public String c;
    public String b;
    public KeyHandle a;
    public RegisteredKey(KeyHandle a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
