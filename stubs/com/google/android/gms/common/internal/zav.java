// Stand-in for com.google.android.gms.common.internal.zav: Play Services class named by TypedParcelableCreator.java, only the members it uses.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import com.google.android.gms.common.ConnectionResult;

public class zav {
    public static final android.os.Parcelable.Creator<zav> CREATOR = (android.os.Parcelable.Creator) new app.parcel3.TypedParcelableCreator(16);

    public boolean e;
    public boolean d;
    public ConnectionResult c;
    public IBinder b;
    public int a;
    public zav(int a, IBinder b, ConnectionResult c, boolean d, boolean e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
