// Stand-in for com.google.android.gms.cast.MediaMetadata (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.cast;

public class MediaMetadata {
    public static final android.os.Parcelable.Creator<MediaMetadata> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(25);

    public final java.util.List field2;
    public final android.os.Bundle field3;
    public final int field4;

    public MediaMetadata(java.util.List field2, android.os.Bundle field3, int field4) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }
}
