// Stand-in for Play Services' internal.location.zzei: the legacy registration: operation, request, transport, callback and tag (written as a parcelable).
package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

public class zzei implements Parcelable {
    public final int operation;
    public final Object request;
    public final Object callbackBinder;
    public final Object transport;
    public final Object intent;
    public final Object callback;
    public final String tag;

    public zzei(int operation, Object request, Object callbackBinder, Object transport, Object intent, Object callback, String tag) {
        this.operation = operation;
        this.request = request;
        this.callbackBinder = callbackBinder;
        this.transport = transport;
        this.intent = intent;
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
