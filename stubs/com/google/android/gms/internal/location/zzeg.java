// Stand-in for Play Services' internal.location.zzeg: the legacy request wrapper (written as a parcelable).
package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

public class zzeg implements Parcelable {
    public final Object request;
    public final Object clients;
    public final boolean a;
    public final boolean b;
    public final boolean c;
    public final boolean d;
    public final long maxWait;

    public zzeg(Object request, Object clients, boolean a, boolean b, boolean c, boolean d, long maxWait) {
        this.request = request;
        this.clients = clients;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.maxWait = maxWait;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toString());
    }
}
