// Stand-in for com.meizu.c0.a_2 (Meizu push SDK (renamed)): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.meizu.c0;

public class a_2 {
    public static final android.os.Parcelable.Creator<a_2> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(7);

    public int a;
    public String b_3;

    public a_2() {
    }
}
