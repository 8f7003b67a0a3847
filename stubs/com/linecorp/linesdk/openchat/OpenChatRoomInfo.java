// Stand-in for com.linecorp.linesdk.openchat.OpenChatRoomInfo (LINE SDK): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.linecorp.linesdk.openchat;

public class OpenChatRoomInfo {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(6);

    public final String roomId;
    public final String landingPageUrl;

    public OpenChatRoomInfo(String roomId, String landingPageUrl) {
        this.roomId = roomId;
        this.landingPageUrl = landingPageUrl;
    }
}
