// Stand-in for com.tiktok.open.sdk.auth.AuthRequest (TikTok open SDK): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.tiktok.open.sdk.auth;

public class AuthRequest {
    public static final android.os.Parcelable.Creator<AuthRequest> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(8);

    public final String firstString;
    public final String secondString;
    public final String thirdString;
    public final String fourthString;
    public final String fifthString;
    public final String sixthString;

    public AuthRequest(String firstString, String secondString, String thirdString, String fourthString, String fifthString, String sixthString) {
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.fifthString = fifthString;
        this.sixthString = sixthString;
    }
}
