// Stand-in for com.google.android.gms.auth.api.accounttransfer.DeviceMetaData: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.accounttransfer;

public class DeviceMetaData {
    public static final android.os.Parcelable.Creator CREATOR = new app.creators.TypedParcelCreator(5);

    public boolean d;
    public boolean c;
    public int b;
    public long a;
    public DeviceMetaData(long a, int b, boolean c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
