// Stand-in for Play Services' internal.location.zzei: the legacy registration: operation, request, binders, intent,
// callback and tag (written as a parcelable; the parcel creator app.parcel4.TypedParcelCreator builds it).
package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

public class zzei implements Parcelable {
    public static final Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(17);

    public final int a;
    public final zzeg b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final String g;

    public zzei(int a, zzeg b, Object c, Object d, Object e, Object f, String g) {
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
