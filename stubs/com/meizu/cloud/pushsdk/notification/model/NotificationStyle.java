// Stand-in for com.meizu.cloud.pushsdk.notification.model.NotificationStyle (Meizu push SDK): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.meizu.cloud.pushsdk.notification.model;

public class NotificationStyle {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(13);


    public NotificationStyle(android.os.Parcel source) {
    }
}
