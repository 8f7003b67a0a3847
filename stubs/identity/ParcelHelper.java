// Stand-in for Play Services' internal Codecs (renamed identity.ParcelHelper): writeTypedObject writes a presence flag, then the parcelable.
package identity;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    public static final Object initFlag = new Object();

    private ParcelHelper() {}

    public static void writeTypedObject(Parcel parcel, Object value) {
        if (value instanceof Parcelable) {
            parcel.writeInt(1);
            ((Parcelable) value).writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }
}
