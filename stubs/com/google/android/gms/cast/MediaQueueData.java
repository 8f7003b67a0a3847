// Stand-in for com.google.android.gms.cast.MediaQueueData (Play Services cast): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.cast;

public class MediaQueueData {
    public static final android.os.Parcelable.Creator<MediaQueueData> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(27);

    public String a;
    public String b;
    public int c;
    public String d;
    public com.google.android.gms.cast.MediaQueueContainerMetadata e;
    public int f;
    public java.util.List g;
    public int h;
    public long i;
    public boolean j;

    public MediaQueueData() {
    }
}
