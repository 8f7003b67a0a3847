/*
 * Rebuilds a ClearRegistryRequest from a parcel, looping over tagged fields until the header's end
 * offset: id 1 gives a boolean, id 2 gives a nested ClearTypedRegistryOption read through its
 * CREATOR, and other ids are skipped.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import nl.ParcelReader;

public final class b implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int beginHeader = ParcelReader.beginHeader(parcel);
        ClearRegistryRequest.ClearTypedRegistryOption clearTypedRegistryOption = null;
        // Defaults to true, and the option stays null, when their fields are absent.
        boolean flag = true;
        while (parcel.dataPosition() < beginHeader) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                flag = ParcelReader.readBoolean(parcel, readInt);
            } else if (c != 2) {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                clearTypedRegistryOption = (ClearRegistryRequest.ClearTypedRegistryOption) ParcelReader.readParcelable(parcel, readInt, ClearRegistryRequest.ClearTypedRegistryOption.CREATOR);
            }
        }
        // Runs only after the loop has consumed fields up to the end offset.
        ParcelReader.finishHeader(parcel, beginHeader);
        return new ClearRegistryRequest(flag, clearTypedRegistryOption);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ClearRegistryRequest[i];
    }
}
