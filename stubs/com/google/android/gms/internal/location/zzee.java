// Stand-in for Play Services' internal.location.zzee: the new-API registration: type, previous and new transport, callback and tag (written as a parcelable).
package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

public class zzee implements Parcelable {
    public final int type;
    public final Object previous;
    public final Object transport;
    public final Object callback;
    public final String tag;

    public zzee(int type, Object previous, Object transport, Object callback, String tag) {
        this.type = type;
        this.previous = previous;
        this.transport = transport;
        this.callback = callback;
        this.tag = tag;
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
