// Stand-in for com.google.android.gms.signin.internal.zaa (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.signin.internal;

public class zaa {
    public static final android.os.Parcelable.Creator<zaa> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(9);

    public final int field1;
    public final int field2;
    public final android.content.Intent field3;

    public zaa(int field1, int field2, android.content.Intent field3) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
    }
}
