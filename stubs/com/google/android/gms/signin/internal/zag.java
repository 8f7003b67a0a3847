// Stand-in for com.google.android.gms.signin.internal.zag (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.signin.internal;

public class zag {
    public static final android.os.Parcelable.Creator<zag> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(10);

    public final String field2;
    public final java.util.List field1;

    public zag(String field2, java.util.List field1) {
        this.field2 = field2;
        this.field1 = field1;
    }
}
