// Stand-in for com.meizu.cloud.pushsdk.notification.model.NotifyType (Meizu push SDK): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.meizu.cloud.pushsdk.notification.model;

public class NotifyType {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(14);


    public NotifyType(android.os.Parcel source) {
    }
}
