// Stand-in for Play Services' ApiMetadata: compliance options and a flag c, written as a parcelable.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class ApiMetadata implements Parcelable {
    public final ComplianceOptions options;
    public boolean c;

    public ApiMetadata(ComplianceOptions options, boolean c) {
        this.options = options;
        this.c = c;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(options == null ? -1 : options.callerProductId);
        out.writeInt(c ? 1 : 0);
    }
}
