// Stand-in for com.google.firebase.perf.session.PerfSession: reads its session id and gauge flag from a parcel.
package com.google.firebase.perf.session;

import android.os.Parcel;

public class PerfSession {
    public final String a;
    public final boolean b;

    public PerfSession(Parcel parcel) {
        this.a = parcel.readString();
        this.b = parcel.readByte() != 0;
    }
}
