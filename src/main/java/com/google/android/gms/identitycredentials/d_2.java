/*
 * Rebuilds a ClearTypedRegistryOption from a parcel, reading tagged fields until the header's end
 * offset: ids 1 and 3 are booleans, id 2 is a string and id 4 is a list of strings, and other ids
 * are skipped.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import nl.ParcelReader;

public final class d_2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int beginHeader = ParcelReader.beginHeader(parcel);
        String str = null;
        boolean flag = false;
        boolean secondFlag = false;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < beginHeader) {
            int readInt = parcel.readInt();
            // As in the other creators, the char cast takes the low 16 bits of the header int as
            // the field id.
            char c = (char) readInt;
            if (c == 1) {
                flag = ParcelReader.readBoolean(parcel, readInt);
            } else if (c == 2) {
                str = ParcelReader.readString(parcel, readInt);
            } else if (c == 3) {
                secondFlag = ParcelReader.readBoolean(parcel, readInt);
            } else if (c != 4) {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                arrayList = ParcelReader.readStringArrayList(parcel, readInt);
            }
        }
        ParcelReader.finishHeader(parcel, beginHeader);
        // Arguments follow field ids 1 to 4, so a missing field passes false or null.
        return new ClearRegistryRequest.ClearTypedRegistryOption(flag, str, secondFlag, arrayList);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ClearRegistryRequest.ClearTypedRegistryOption[i];
    }
}
