// Stand-in for com.google.android.gms.common.data.BitmapTeleporter: Play Services class named by TypedParcelableCreator.java, only the members it uses.
package com.google.android.gms.common.data;

import android.os.ParcelFileDescriptor;

public class BitmapTeleporter {
    public int c;
    public ParcelFileDescriptor b;
    public int a;
    public BitmapTeleporter(int a, ParcelFileDescriptor b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
