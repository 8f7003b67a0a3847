// Stand-in for com.google.android.gms.internal.cast.zzew: Play Services class named by TypedParcelableCreator.java, only the members it uses.
package com.google.android.gms.internal.cast;

import java.util.ArrayList;

public class zzew {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel3.TypedParcelableCreator(24);

    public ArrayList c;
    public byte[] b;
    public String a;
    public zzew(String a, byte[] b, ArrayList c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
