// Stand-in for com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference: Play Services FIDO attestation preference enum, looked up by its string
package com.google.android.gms.fido.fido2.api.common;

import app.parcel.codec.ReportCallback;
/**
 * Unlike Play Services, this enum isn't Parcelable, and an unknown string throws ReportCallback.
 */
public enum AttestationConveyancePreference {
    NONE("none"),
    INDIRECT("indirect"),
    DIRECT("direct"),
    ENTERPRISE("enterprise");

    public final String a;

    AttestationConveyancePreference(String a) {
        this.a = a;
    }

    public static AttestationConveyancePreference a(String value) throws ReportCallback {
        for (AttestationConveyancePreference item : values()) {
            if (item.a.equals(value)) {
                return item;
            }
        }
        throw new ReportCallback("AttestationConveyancePreference " + value + " not supported");
    }
}
