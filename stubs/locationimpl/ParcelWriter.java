// Stand-in for Play Services' location Codecs (renamed locationimpl.ParcelWriter): writeTypedObject writes a presence flag, then the parcelable.
package locationimpl;

import android.os.Parcel;

public final class ParcelWriter {
    private ParcelWriter() {}

    public static void writeTypedObject(Parcel parcel, Object value) {
        identity.ParcelHelper.writeTypedObject(parcel, value);
    }
}
