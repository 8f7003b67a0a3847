// Stand-in for com.google.android.gms.fido.fido2.api.common.COSEAlgorithmIdentifier: Play Services COSE algorithm id, looked up by its number
package com.google.android.gms.fido.fido2.api.common;

import app.parcel.codec.ServiceHolder;
/**
 * Unlike Play Services, this enum isn't Parcelable, and an unknown value throws ServiceHolder.
 */
public enum COSEAlgorithmIdentifier {
    ES256(-7),
    EDDSA(-8),
    ES384(-35),
    ES512(-36),
    PS256(-37),
    PS384(-38),
    PS512(-39),
    RS256(-257),
    RS384(-258),
    RS512(-259),
    RS1(-65535);

    public final int a;

    COSEAlgorithmIdentifier(int a) {
        this.a = a;
    }

    public static COSEAlgorithmIdentifier a(int value) throws ServiceHolder {
        for (COSEAlgorithmIdentifier item : values()) {
            if (item.a == value) {
                return item;
            }
        }
        throw new ServiceHolder("COSEAlgorithmIdentifier " + value + " not supported");
    }
}
