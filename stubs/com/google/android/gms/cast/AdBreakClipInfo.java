// Stand-in for com.google.android.gms.cast.AdBreakClipInfo (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.cast;

/**
 * Unlike the Play Services AdBreakClipInfo, which is Parcelable with getters, this stub implements
 * no interface and exposes only public final fields.
 */
public class AdBreakClipInfo {
    public static final android.os.Parcelable.Creator<AdBreakClipInfo> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(13);

    public final String field2;
    public final String field3;
    public final long field4;
    public final String field5;
    public final String field6;
    public final String field7;
    public final String field8;
    public final String field9;
    public final String field10;
    public final long field11;
    public final String field12;
    public final com.google.android.gms.cast.VastAdsRequest field13;

    public AdBreakClipInfo(String field2, String field3, long field4, String field5, String field6, String field7, String field8, String field9, String field10, long field11, String field12, com.google.android.gms.cast.VastAdsRequest field13) {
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
    }
}
