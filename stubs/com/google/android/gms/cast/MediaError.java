// Stand-in for com.google.android.gms.cast.MediaError (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.cast;

public class MediaError {
    public static final android.os.Parcelable.Creator<MediaError> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(20);

    public final String field2;
    public final long field3;
    public final Integer field4;
    public final String field5;
    public final org.json.JSONObject jsonObject;

    public MediaError(String field2, long field3, Integer field4, String field5, org.json.JSONObject jsonObject) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.jsonObject = jsonObject;
    }
}
