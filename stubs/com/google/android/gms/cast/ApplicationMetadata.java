// Stand-in for com.google.android.gms.cast.ApplicationMetadata (Play Services cast): only the fields and constructor the parcel creator TypedParcelCreator.kt names (none in the tree builds it) uses.
package com.google.android.gms.cast;

public class ApplicationMetadata {
    public static final android.os.Parcelable.Creator CREATOR = null;

}
