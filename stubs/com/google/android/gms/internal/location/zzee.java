// Stand-in for Play Services' internal.location.zzee: the new-API registration: type, previous and new transport,
// callback or intent, and tag (written as a parcelable; the parcel creator app.parcel4.TypedParcelCreator builds it).
package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

public class zzee implements Parcelable {
    public static final Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(15);

    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final String e;

    public zzee(int a, Object b, Object c, Object d, String e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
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
