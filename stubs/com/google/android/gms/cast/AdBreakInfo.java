// Stand-in for com.google.android.gms.cast.AdBreakInfo (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.cast;

/**
 * The Play Services class is Parcelable with getters; this stub is neither and keeps plain public
 * fields.
 */
public class AdBreakInfo {
    public static final android.os.Parcelable.Creator<AdBreakInfo> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(17);

    public final long field2;
    public final String field3;
    public final long field4;
    public final boolean field5;
    public final String[] field6;
    public final boolean field7;
    public final boolean field8;

    public AdBreakInfo(long field2, String field3, long field4, boolean field5, String[] field6, boolean field7, boolean field8) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
    }
}
