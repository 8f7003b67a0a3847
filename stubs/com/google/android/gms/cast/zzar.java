// Stand-in for com.google.android.gms.cast.zzar (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.cast;

public class zzar {
    public static final android.os.Parcelable.Creator<zzar> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(15);

    public final float field2;
    public final float field3;
    public final float field4;

    public zzar(float field2, float field3, float field4) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }
}
