// Stand-in for com.google.android.gms.cast.VastAdsRequest (Play Services cast): only the fields and constructor the parcel creator ParcelCreator.kt names (none in the tree builds it) uses.
package com.google.android.gms.cast;

public class VastAdsRequest {
    public static final android.os.Parcelable.Creator<VastAdsRequest> CREATOR = null;

}
