// Stand-in for Play Services' SafeParcelReader (obfuscated nl): reads header-framed SafeParcelable fields.
package nl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.ParcelException;

public final class ParcelReader {
    private ParcelReader() {
    }

    public static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if ((char) header != 20293) {
            throw new ParcelException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new ParcelException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    /**
     * Validates an object header and returns its end position, unlike Play Services'
     * SafeParcelReader.readHeader, which only reads and returns one int field header.
     */
    public static int readHeader(Parcel parcel) {
        return validateObjectHeader(parcel);
    }

    public static int beginHeader(Parcel parcel) {
        return validateObjectHeader(parcel);
    }

    public static int readObjectEnd(Parcel parcel) {
        return validateObjectHeader(parcel);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new ParcelException("Overread allowed size end=" + end, parcel);
        }
    }

    public static void finishHeader(Parcel parcel, int end) {
        ensureAtEnd(parcel, end);
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        parcel.setDataPosition(parcel.dataPosition() + readSize(parcel, header));
    }

    public static void skipField(Parcel parcel, int header) {
        skipUnknownField(parcel, header);
    }

    public static void ensureSize(Parcel parcel, int header, int size) {
        int found = readSize(parcel, header);
        if (found != size) {
            throw new ParcelException("Expected size " + size + " got " + found + " (0x" + Integer.toHexString(found) + ")", parcel);
        }
    }

    public static void checkFieldSize(Parcel parcel, int header, int size) {
        ensureSize(parcel, header, size);
    }

    private static boolean absentOrSized(Parcel parcel, int header, int size) {
        int found = readSize(parcel, header);
        if (found == 0) {
            return false;
        }
        if (found != size) {
            throw new ParcelException("Expected size " + size + " got " + found + " (0x" + Integer.toHexString(found) + ")", parcel);
        }
        return true;
    }

    private static int start(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int pos = parcel.dataPosition();
        return size == 0 ? -1 : pos + size;
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        ensureSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static Boolean readBooleanObject(Parcel parcel, int header) {
        return absentOrSized(parcel, header, 4) ? Boolean.valueOf(parcel.readInt() != 0) : null;
    }

    public static int readInt(Parcel parcel, int header) {
        ensureSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static Integer readIntegerObject(Parcel parcel, int header) {
        return absentOrSized(parcel, header, 4) ? Integer.valueOf(parcel.readInt()) : null;
    }

    public static long readLong(Parcel parcel, int header) {
        ensureSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static Long readLongObject(Parcel parcel, int header) {
        return absentOrSized(parcel, header, 8) ? Long.valueOf(parcel.readLong()) : null;
    }

    public static float readFloat(Parcel parcel, int header) {
        ensureSize(parcel, header, 4);
        return parcel.readFloat();
    }

    public static double readDouble(Parcel parcel, int header) {
        ensureSize(parcel, header, 8);
        return parcel.readDouble();
    }

    public static Double readDoubleObject(Parcel parcel, int header) {
        return absentOrSized(parcel, header, 8) ? Double.valueOf(parcel.readDouble()) : null;
    }

    public static String createString(Parcel parcel, int header) {
        int end = start(parcel, header);
        if (end < 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static String readString(Parcel parcel, int header) {
        return createString(parcel, header);
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        int end = start(parcel, header);
        if (end < 0) {
            return null;
        }
        IBinder value = parcel.readStrongBinder();
        parcel.setDataPosition(end);
        return value;
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        return readIBinder(parcel, header);
    }

    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = start(parcel, header);
        if (end < 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    public static Object readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        return createParcelable(parcel, header, creator);
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        int end = start(parcel, header);
        if (end < 0) {
            return null;
        }
        Bundle value = parcel.readBundle();
        parcel.setDataPosition(end);
        return value;
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        return createBundle(parcel, header);
    }

    public static byte[] createByteArray(Parcel parcel, int header) {
        int end = start(parcel, header);
        if (end < 0) {
            return null;
        }
        byte[] value = parcel.createByteArray();
        parcel.setDataPosition(end);
        return value;
    }

    public static byte[] readByteArray(Parcel parcel, int header) {
        return createByteArray(parcel, header);
    }

    public static int[] createIntArray(Parcel parcel, int header) {
        int end = start(parcel, header);
        if (end < 0) {
            return null;
        }
        int[] value = parcel.createIntArray();
        parcel.setDataPosition(end);
        return value;
    }

    public static int[] readIntArray(Parcel parcel, int header) {
        return createIntArray(parcel, header);
    }

    public static long[] createLongArray(Parcel parcel, int header) {
        int end = start(parcel, header);
        if (end < 0) {
            return null;
        }
        long[] value = parcel.createLongArray();
        parcel.setDataPosition(end);
        return value;
    }

    public static String[] createStringArray(Parcel parcel, int header) {
        int end = start(parcel, header);
        if (end < 0) {
            return null;
        }
        String[] value = parcel.createStringArray();
        parcel.setDataPosition(end);
        return value;
    }

    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        int end = start(parcel, header);
        if (end < 0) {
            return null;
        }
        ArrayList<String> value = parcel.createStringArrayList();
        parcel.setDataPosition(end);
        return value;
    }

    public static ArrayList<String> readStringList(Parcel parcel, int header) {
        return createStringList(parcel, header);
    }

    public static ArrayList<String> readStringArrayList(Parcel parcel, int header) {
        return createStringList(parcel, header);
    }

    public static Object[] createTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
        int end = start(parcel, header);
        if (end < 0) {
            return null;
        }
        Object[] value = parcel.createTypedArray(creator);
        parcel.setDataPosition(end);
        return value;
    }

    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = start(parcel, header);
        if (end < 0) {
            return null;
        }
        ArrayList<T> value = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(end);
        return value;
    }

    public static ArrayList readTypedList(Parcel parcel, int header, Parcelable.Creator creator) {
        return createTypedList(parcel, header, creator);
    }

    public static ArrayList createArrayList(Parcel parcel, int header) {
        int end = start(parcel, header);
        if (end < 0) {
            return null;
        }
        ArrayList value = parcel.readArrayList(ParcelReader.class.getClassLoader());
        parcel.setDataPosition(end);
        return value;
    }

    public static ArrayList createList(Parcel parcel, int header) {
        return createArrayList(parcel, header);
    }

    public static ArrayList createValueList(Parcel parcel, int header) {
        return createArrayList(parcel, header);
    }

    public static ArrayList readArrayList(Parcel parcel, int header) {
        return createArrayList(parcel, header);
    }

    // Obfuscated names of the same readers, as some creators call them.
    public static boolean J(Parcel parcel, int header) {
        return readBoolean(parcel, header);
    }

    public static Boolean K(Parcel parcel, int header) {
        return readBooleanObject(parcel, header);
    }

    public static Double M(Parcel parcel, int header) {
        return readDoubleObject(parcel, header);
    }

    public static int P(Parcel parcel, int header) {
        return readInt(parcel, header);
    }

    public static Integer Q(Parcel parcel, int header) {
        return readIntegerObject(parcel, header);
    }

    public static long R(Parcel parcel, int header) {
        return readLong(parcel, header);
    }

    public static Long S(Parcel parcel, int header) {
        return readLongObject(parcel, header);
    }

    public static void V(Parcel parcel, int header) {
        skipUnknownField(parcel, header);
    }

    public static int Y(Parcel parcel) {
        return validateObjectHeader(parcel);
    }

    public static void Z(Parcel parcel, int header, int size) {
        ensureSize(parcel, header, size);
    }

    public static byte[] d(Parcel parcel, int header) {
        return createByteArray(parcel, header);
    }

    public static Object h(Parcel parcel, int header, Parcelable.Creator creator) {
        return createParcelable(parcel, header, creator);
    }

    public static String i(Parcel parcel, int header) {
        return createString(parcel, header);
    }

    public static String[] j(Parcel parcel, int header) {
        return createStringArray(parcel, header);
    }

    public static ArrayList m(Parcel parcel, int header, Parcelable.Creator creator) {
        return createTypedList(parcel, header, creator);
    }

    public static void o(Parcel parcel, int end) {
        ensureAtEnd(parcel, end);
    }
}
