// Stand-in for com.google.firebase.perf.session.PerfSession: its session id and gauge flag (read from a parcel or given); b(list) orders a list for a trace.
package com.google.firebase.perf.session;

import android.os.Parcel;

public class PerfSession {
    public final String a;
    public final boolean b;

    public PerfSession(Parcel parcel) {
        this.a = parcel.readString();
        this.b = parcel.readByte() != 0;
    }

    public PerfSession(String id, boolean verbose) {
        this.a = id;
        this.b = verbose;
    }

    /** The sessions as an array with the first verbose one moved to the front; null when there are none. */
    public static PerfSession[] b(java.util.List<PerfSession> sessions) {
        if (sessions.isEmpty()) {
            return null;
        }
        PerfSession[] out = sessions.toArray(new PerfSession[0]);
        for (int i = 0; i < out.length; i++) {
            if (out[i].b) {
                PerfSession first = out[0];
                out[0] = out[i];
                out[i] = first;
                break;
            }
        }
        return out;
    }
}
