// Stand-in for com.google.android.gms.cast.MediaQueueItem (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.cast;

/**
 * The Play Services class is Parcelable with getters; this stub implements no interface and
 * exposes only public fields.
 */
public class MediaQueueItem {
    public static final android.os.Parcelable.Creator<MediaQueueItem> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(28);

    public final com.google.android.gms.cast.MediaInfo field2;
    public final int field3;
    public final boolean field4;
    public final double field5;
    public final double field6;
    public final double field7;
    public final long[] field8;
    public final String field9;

    public MediaQueueItem(com.google.android.gms.cast.MediaInfo field2, int field3, boolean field4, double field5, double field6, double field7, long[] field8, String field9) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
    }
}
