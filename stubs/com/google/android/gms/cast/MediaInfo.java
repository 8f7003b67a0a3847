// Stand-in for com.google.android.gms.cast.MediaInfo (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.cast;

/**
 * Unlike the Play Services MediaInfo, which is Parcelable, offers getters and a Builder, this stub
 * implements no interface, has no writeToParcel and only stores each constructor argument in a
 * public final field.
 */
public class MediaInfo {
    public static final android.os.Parcelable.Creator<MediaInfo> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(21);

    public final String field2;
    public final int field3;
    public final String field4;
    public final com.google.android.gms.cast.MediaMetadata field5;
    public final long field6;
    public final java.util.List field7;
    public final com.google.android.gms.cast.TextTrackStyle field8;
    public final String field9;
    public final java.util.List field10;
    public final java.util.List field11;
    public final String field12;
    public final com.google.android.gms.cast.VastAdsRequest field13;
    public final long field14;
    public final String field15;
    public final String field16;
    public final String field17;
    public final String field18;

    public MediaInfo(String field2, int field3, String field4, com.google.android.gms.cast.MediaMetadata field5, long field6, java.util.List field7, com.google.android.gms.cast.TextTrackStyle field8, String field9, java.util.List field10, java.util.List field11, String field12, com.google.android.gms.cast.VastAdsRequest field13, long field14, String field15, String field16, String field17, String field18) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
        this.field11 = field11;
        this.field12 = field12;
        this.field13 = field13;
        this.field14 = field14;
        this.field15 = field15;
        this.field16 = field16;
        this.field17 = field17;
        this.field18 = field18;
    }
}
