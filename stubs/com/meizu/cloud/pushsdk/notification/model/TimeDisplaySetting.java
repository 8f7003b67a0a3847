// Stand-in for com.meizu.cloud.pushsdk.notification.model.TimeDisplaySetting (Meizu push SDK): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.meizu.cloud.pushsdk.notification.model;

public class TimeDisplaySetting {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(15);


    public TimeDisplaySetting(android.os.Parcel source) {
    }
}
