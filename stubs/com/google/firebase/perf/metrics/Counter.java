// Stand-in for com.google.firebase.perf.metrics.Counter (Firebase Performance): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.google.firebase.perf.metrics;

public class Counter {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(24);

    public String name;
    public long count;

    public Counter(android.os.Parcel source) {
        name = source.readString();
        count = source.readLong();
    }
}
