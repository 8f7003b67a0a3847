// Stand-in for com.meizu.cloud.pushsdk.notification.model.AdvanceSetting (Meizu push SDK): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.meizu.cloud.pushsdk.notification.model;

public class AdvanceSetting {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(8);


    public AdvanceSetting(android.os.Parcel source) {
    }
}
