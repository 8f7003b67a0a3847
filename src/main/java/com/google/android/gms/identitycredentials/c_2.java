/*
 * Rebuilds a ClearTypedCreationOption from a parcel by reading tagged fields until the header's
 * end offset: id 1 is a boolean, id 2 a string and id 3 a list of strings, and other ids are
 * skipped.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import nl.ParcelReader;

public final class c_2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int beginHeader = ParcelReader.beginHeader(parcel);
        // Fields missing from the parcel keep these defaults, false for the boolean and null for
        // the string and list.
        String str = null;
        boolean flag = false;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < beginHeader) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                flag = ParcelReader.readBoolean(parcel, readInt);
            } else if (c == 2) {
                str = ParcelReader.readString(parcel, readInt);
            } else if (c != 3) {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                arrayList = ParcelReader.readStringArrayList(parcel, readInt);
            }
        }
        ParcelReader.finishHeader(parcel, beginHeader);
        // The constructor argument order (flag, string, list) matches field ids 1, 2 and 3.
        return new ClearCreationOptionsRequest.ClearTypedCreationOption(flag, str, arrayList);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ClearCreationOptionsRequest.ClearTypedCreationOption[i];
    }
}
