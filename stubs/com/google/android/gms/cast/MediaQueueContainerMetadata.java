// Stand-in for com.google.android.gms.cast.MediaQueueContainerMetadata (Play Services cast): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.cast;

public class MediaQueueContainerMetadata {
    public static final android.os.Parcelable.Creator<MediaQueueContainerMetadata> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(26);

    public int a;
    public String b;
    public java.util.List c;
    public java.util.List d;
    public double e;

    public MediaQueueContainerMetadata() {
    }
}
