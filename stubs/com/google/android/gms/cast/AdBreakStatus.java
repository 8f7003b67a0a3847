// Stand-in for com.google.android.gms.cast.AdBreakStatus (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.cast;

public class AdBreakStatus {
    public static final android.os.Parcelable.Creator<AdBreakStatus> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(23);

    public final String field4;
    public final String field5;
    public final long field2;
    public final long field3;
    public final long field6;

    public AdBreakStatus(String field4, String field5, long field2, long field3, long field6) {
        this.field4 = field4;
        this.field5 = field5;
        this.field2 = field2;
        this.field3 = field3;
        this.field6 = field6;
    }
}
