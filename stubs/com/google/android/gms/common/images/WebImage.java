// Stand-in for com.google.android.gms.common.images.WebImage (Play Services): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.google.android.gms.common.images;

public class WebImage {
    public static final android.os.Parcelable.Creator<WebImage> CREATOR = (android.os.Parcelable.Creator) new app.parcel.TypedParcelCreator(2);

    public final int a;
    public final int c;
    public final int d;
    public final android.net.Uri b;

    public WebImage(int a, int c, int d, android.net.Uri b) {
        this.a = a;
        this.c = c;
        this.d = d;
        this.b = b;
    }
}
