// Stand-in for com.google.android.gms.fido.u2f.api.common.RegisterRequest: Play Services class named by ParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.u2f.api.common;

public class RegisterRequest {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.codec.ParcelCreator(18);

    public byte[] d;
    public int c;
    public String b;
    public String a;
    public RegisterRequest(String a, String b, int c, byte[] d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
