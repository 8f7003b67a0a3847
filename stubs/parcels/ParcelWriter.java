// Stand-in for Play Services' parcel helper (renamed parcels.ParcelWriter): writes a typed parcelable with its present flag.
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
    public static final int version = 1;

    private ParcelWriter() {}

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
