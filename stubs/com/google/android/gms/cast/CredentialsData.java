// Stand-in for com.google.android.gms.cast.CredentialsData (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.cast;

public class CredentialsData {
    public static final android.os.Parcelable.Creator<CredentialsData> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(14);

    public final String field1;
    public final String field2;

    public CredentialsData(String field1, String field2) {
        this.field1 = field1;
        this.field2 = field2;
    }
}
