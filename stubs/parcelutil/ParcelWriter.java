// Stand-in for Play Services' SafeParcelWriter: writes header-framed SafeParcelable fields.
package parcelutil;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        // Always packs the size into the top 16 bits; SafeParcelWriter writes sizes of 0xFFFF or
        // more as the 0xFFFF0000 marker and then the size.
        parcel.writeInt((size << 16) | id);
    }

    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finish(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int beginObjectHeader(Parcel parcel, int id) {
        return begin(parcel, id);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finish(parcel, start);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = begin(parcel, id);
        parcel.writeString(value);
        finish(parcel, start);
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value) {
        // Null is always skipped here and in writeBundle and writeTypedArray; SafeParcelWriter
        // takes a writeNull flag for each of these that can write an empty header instead.
        if (value == null) {
            return;
        }
        int start = begin(parcel, id);
        parcel.writeStrongBinder(value);
        finish(parcel, start);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value == null) {
            return;
        }
        int start = begin(parcel, id);
        parcel.writeBundle(value);
        finish(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = begin(parcel, id);
        value.writeToParcel(parcel, flags);
        finish(parcel, start);
    }

    public static void writeTypedArray(Parcel parcel, int id, Object[] values, int flags) {
        if (values == null) {
            return;
        }
        int start = begin(parcel, id);
        parcel.writeInt(values.length);
        for (Object value : values) {
            if (value == null) {
                parcel.writeInt(0);
            } else {
                int pos = parcel.dataPosition();
                parcel.writeInt(1);
                int itemStart = parcel.dataPosition();
                ((Parcelable) value).writeToParcel(parcel, flags);
                int itemEnd = parcel.dataPosition();
                parcel.setDataPosition(pos);
                parcel.writeInt(itemEnd - itemStart);
                parcel.setDataPosition(itemEnd);
            }
        }
        finish(parcel, start);
    }
}
