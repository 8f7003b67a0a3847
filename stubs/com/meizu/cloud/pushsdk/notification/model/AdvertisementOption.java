// Stand-in for com.meizu.cloud.pushsdk.notification.model.AdvertisementOption (Meizu push SDK): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.meizu.cloud.pushsdk.notification.model;

public class AdvertisementOption {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(10);


    public AdvertisementOption(android.os.Parcel source) {
    }
}
