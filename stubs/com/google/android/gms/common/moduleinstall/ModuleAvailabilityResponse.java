// Stand-in for com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse (Play Services): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.google.android.gms.common.moduleinstall;

public class ModuleAvailabilityResponse {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(5);

    public final boolean a;
    public final int b;

    public ModuleAvailabilityResponse(boolean a, int b) {
        this.a = a;
        this.b = b;
    }
}
