// Stand-in for Play Services' identitycredentials ClearCredentialStateRequest: the request bundle, written as a parcelable.
package com.google.android.gms.identitycredentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * writeToParcel writes only requestBundle; the no-argument constructor supplies an empty Bundle.
 */
public class ClearCredentialStateRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(23);

    public final Bundle requestBundle;

    public ClearCredentialStateRequest() {
        this(new Bundle());
    }

    public ClearCredentialStateRequest(Bundle requestBundle) {
        this.requestBundle = requestBundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(requestBundle);
    }
}
