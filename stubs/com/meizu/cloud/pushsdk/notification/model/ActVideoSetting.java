// Stand-in for com.meizu.cloud.pushsdk.notification.model.ActVideoSetting (Meizu push SDK): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.meizu.cloud.pushsdk.notification.model;

public class ActVideoSetting {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(7);


    public ActVideoSetting(android.os.Parcel source) {
    }
}
