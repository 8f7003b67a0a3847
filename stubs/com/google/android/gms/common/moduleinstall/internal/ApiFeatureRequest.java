// Stand-in for com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest (Play Services): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.google.android.gms.common.moduleinstall.internal;

public class ApiFeatureRequest {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(13);

    public final java.util.List a;
    public final String c;
    public final String d;
    public final boolean b;

    public ApiFeatureRequest(java.util.List a, String c, String d, boolean b) {
        this.a = a;
        this.c = c;
        this.d = d;
        this.b = b;
    }
}
