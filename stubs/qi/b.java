// Stand-in for Play Services' parcel helpers (obfuscated qi.b): b writes a typed parcelable (present flag first), a reads one back.
package qi;

import android.os.Parcel;
import android.os.Parcelable;

public final class b {
    private b() {}

    public static void b(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    public static Object a(Parcel reply, Parcelable.Creator creator) {
        return reply.readInt() == 0 ? null : creator.createFromParcel(reply);
    }
}
