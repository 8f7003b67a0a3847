// Stand-in for com.google.android.gms.signin.internal.zai (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.signin.internal;

public class zai {
    public static final android.os.Parcelable.Creator<zai> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(11);

    public final int field1;
    public final com.google.android.gms.common.internal.zat field2;

    public zai(int field1, com.google.android.gms.common.internal.zat field2) {
        this.field1 = field1;
        this.field2 = field2;
    }
}
