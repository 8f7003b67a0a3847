// Stand-in for com.google.android.gms.cast.MediaLiveSeekableRange (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.cast;

public class MediaLiveSeekableRange {
    public static final android.os.Parcelable.Creator<MediaLiveSeekableRange> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(22);

    public final long field2;
    public final long field3;
    public final boolean field4;
    public final boolean field5;

    public MediaLiveSeekableRange(long field2, long field3, boolean field4, boolean field5) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
    }
}
