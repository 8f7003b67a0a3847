// Stand-in for com.meizu.cloud.pushsdk.notification.model.AdvanceSettingEx (Meizu push SDK): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.meizu.cloud.pushsdk.notification.model;

public class AdvanceSettingEx {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(9);


    public AdvanceSettingEx(android.os.Parcel source) {
    }
}
