// Stand-in for Play Services' internal.location.zzeg: the legacy request wrapper: request, client identities, four
// flags and the longest wait (written as a parcelable; the parcel creator app.parcel4.TypedParcelCreator builds it).
package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

public class zzeg implements Parcelable {
    public static final Parcelable.Creator<zzeg> CREATOR = (Parcelable.Creator) new app.parcel4.TypedParcelCreator(16);

    public final com.google.android.gms.location.LocationRequest a;
    public final java.util.List b;
    public final boolean c;
    public final boolean d;
    public final boolean e;
    public final boolean f;
    public final long g;

    public zzeg(com.google.android.gms.location.LocationRequest a, java.util.List b, boolean c, boolean d, boolean e, boolean f, long g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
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
