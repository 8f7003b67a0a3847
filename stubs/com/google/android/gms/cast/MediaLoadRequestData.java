// Stand-in for com.google.android.gms.cast.MediaLoadRequestData (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.cast;

/**
 * Unlike the Play Services MediaLoadRequestData, which is Parcelable with getters, this stub
 * implements no interface and exposes only public final fields.
 */
public class MediaLoadRequestData {
    public static final android.os.Parcelable.Creator<MediaLoadRequestData> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(24);

    public final com.google.android.gms.cast.MediaInfo field2;
    public final com.google.android.gms.cast.MediaQueueData field3;
    public final Boolean field4;
    public final long field5;
    public final double field6;
    public final long[] field7;
    public final org.json.JSONObject jsonObject;
    public final String field9;
    public final String field10;
    public final String field11;
    public final String field12;
    public final long field13;

    public MediaLoadRequestData(com.google.android.gms.cast.MediaInfo field2, com.google.android.gms.cast.MediaQueueData field3, Boolean field4, long field5, double field6, long[] field7, org.json.JSONObject jsonObject, String field9, String field10, String field11, String field12, long field13) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.jsonObject = jsonObject;
        this.field9 = field9;
        this.field10 = field10;
        this.field11 = field11;
        this.field12 = field12;
        this.field13 = field13;
    }
}
