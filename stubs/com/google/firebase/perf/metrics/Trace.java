// Stand-in for Firebase Performance's Trace: name (d), counters (e), sessions (g), subtraces (h), start/end timers (k/l) and attributes.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Trace {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(25);

    public final String d;
    public final Map<String, Counter> e = new ConcurrentHashMap<>();
    public final List<PerfSession> g = new ArrayList<>();
    public final List<Trace> h = new ArrayList<>();
    public Timer k;
    public Timer l;
    private final Map<String, String> attributes = new ConcurrentHashMap<>();

    public Trace(String name) {
        this.d = name;
    }

    public Map<String, String> getAttributes() {
        return new java.util.HashMap<>(attributes);
    }

    public void putAttribute(String key, String value) {
        attributes.put(key, value);
    }

    /**
     * Reads only the name and ignores isDataOnly, unlike Firebase's Trace, which also reads
     * counters, subtraces, timers and sessions.
     */
    public Trace(android.os.Parcel source, boolean isDataOnly) {
        this(source.readString());
    }
}
