// Stand-in for com.google.android.gms.location.LastLocationRequest: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

import com.google.android.gms.internal.location.zze;

/**
 * Unlike Play Services, this class writes raw values without safe-parcel headers and skips d.
 */
public class LastLocationRequest implements android.os.Parcelable {
    public zze d;
    public boolean c;
    public int b;
    public long a;
    public LastLocationRequest(long a, int b, boolean c, zze d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeLong(a);
        out.writeInt(b);
        out.writeInt(c ? 1 : 0);
    }
}
