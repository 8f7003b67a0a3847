// Stand-in for com.meizu.cloud.pushsdk.notification.model.AppIconSetting (Meizu push SDK): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.meizu.cloud.pushsdk.notification.model;

public class AppIconSetting {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(11);


    public AppIconSetting(android.os.Parcel source) {
    }
}
