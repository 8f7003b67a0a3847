// Stand-in for com.meizu.cloud.pushsdk.notification.model.BrightRemindSetting (Meizu push SDK): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.meizu.cloud.pushsdk.notification.model;

public class BrightRemindSetting {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(12);


    public BrightRemindSetting(android.os.Parcel source) {
    }
}
