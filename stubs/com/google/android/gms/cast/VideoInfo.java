// Stand-in for com.google.android.gms.cast.VideoInfo (Play Services cast): only the fields and constructor the parcel creator ParcelCreator.kt names (none in the tree builds it) uses.
package com.google.android.gms.cast;

public class VideoInfo {
    public static final android.os.Parcelable.Creator<VideoInfo> CREATOR = null;

}
