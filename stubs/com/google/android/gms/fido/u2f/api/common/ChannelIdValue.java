// Stand-in for com.google.android.gms.fido.u2f.api.common.ChannelIdValue: Play Services class named by ParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.u2f.api.common;

public class ChannelIdValue {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.codec.ParcelCreator(13);

    public String c;
    public String b;
    public int a;
    public ChannelIdValue(int a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
