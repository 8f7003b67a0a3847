// Stand-in for com.google.android.gms.cast.LaunchOptions (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.cast;

public class LaunchOptions {
    public static final android.os.Parcelable.Creator<LaunchOptions> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(19);

    public final boolean field2;
    public final String field3;
    public final boolean field4;
    public final com.google.android.gms.cast.CredentialsData field5;

    public LaunchOptions(boolean field2, String field3, boolean field4, com.google.android.gms.cast.CredentialsData field5) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
    }
}
