// Stand-in for com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate (Play Services): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.google.android.gms.common.moduleinstall;

public class ModuleInstallStatusUpdate {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(8);

    public final int a;
    public final int b;
    public final Long c;
    public final Long d;
    public final int e;

    public ModuleInstallStatusUpdate(int a, int b, Long c, Long d, int e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
