// Stand-in for com.google.android.gms.signin.internal.zak (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.signin.internal;

public class zak {
    public static final android.os.Parcelable.Creator<zak> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(12);

    public final int field1;
    public final com.google.android.gms.common.ConnectionResult field2;
    public final com.google.android.gms.common.internal.zav field3;

    public zak(int field1, com.google.android.gms.common.ConnectionResult field2, com.google.android.gms.common.internal.zav field3) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
    }
}
