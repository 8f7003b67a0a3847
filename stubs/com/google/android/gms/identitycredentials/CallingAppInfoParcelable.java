// Stand-in for com.google.android.gms.identitycredentials.CallingAppInfoParcelable (Play Services identity credentials): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.google.android.gms.identitycredentials;

public class CallingAppInfoParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(21);

    public final String packageName;
    public final java.util.List signingInfo;
    public final String origin;

    public CallingAppInfoParcelable(String packageName, java.util.List signingInfo, String origin) {
        this.packageName = packageName;
        this.signingInfo = signingInfo;
        this.origin = origin;
    }
}
