// Stand-in for com.google.firebase.perf.util.Timer (Firebase Performance): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.firebase.perf.util;

public class Timer {
    public static final android.os.Parcelable.Creator<Timer> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(1);

    public final long firstValue;
    public final long secondValue;

    public Timer(long firstValue, long secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
