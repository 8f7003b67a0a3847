// Stand-in for com.google.firebase.perf.metrics.Trace (Firebase Performance): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.google.firebase.perf.metrics;

public class Trace {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(25);

    public String name;

    public Trace(android.os.Parcel source, boolean isDataOnly) {
        name = source.readString();
    }
}
