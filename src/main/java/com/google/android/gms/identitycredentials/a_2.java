/*
 * Rebuilds a ClearCreationOptionsRequest from a parcel by walking its tagged fields up to the end
 * offset given by the header, reading a boolean for id 1 and a nested ClearTypedCreationOption for
 * id 2, and skipping any other id.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import nl.ParcelReader;

public final class a_2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int beginHeader = ParcelReader.beginHeader(parcel);
        ClearCreationOptionsRequest.ClearTypedCreationOption clearTypedCreationOption = null;
        // Stays true if field 1 never appears.
        boolean flag = true;
        while (parcel.dataPosition() < beginHeader) {
            int readInt = parcel.readInt();
            // The cast keeps the low 16 bits of the header int as the field id, while the full int
            // is passed on to the reader.
            char c = (char) readInt;
            if (c == 1) {
                flag = ParcelReader.readBoolean(parcel, readInt);
            } else if (c != 2) {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                clearTypedCreationOption = (ClearCreationOptionsRequest.ClearTypedCreationOption) ParcelReader.readParcelable(parcel, readInt, ClearCreationOptionsRequest.ClearTypedCreationOption.CREATOR);
            }
        }
        ParcelReader.finishHeader(parcel, beginHeader);
        return new ClearCreationOptionsRequest(flag, clearTypedCreationOption);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ClearCreationOptionsRequest[i];
    }
}
