// Stand-in for com.google.android.gms.common.moduleinstall.ModuleInstallResponse (Play Services): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.google.android.gms.common.moduleinstall;

public class ModuleInstallResponse {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(7);

    public final int a;
    public final boolean b;

    public ModuleInstallResponse(int a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
