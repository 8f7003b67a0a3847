// Stand-in for com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse (Play Services): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.google.android.gms.common.moduleinstall;

public class ModuleInstallIntentResponse {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(6);

    public final android.app.PendingIntent a;

    public ModuleInstallIntentResponse(android.app.PendingIntent a) {
        this.a = a;
    }
}
