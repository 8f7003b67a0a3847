// Stand-in for com.google.android.gms.fido.fido2.api.common.ErrorCode: Play Services FIDO2 error code enum, looked up by its number
package com.google.android.gms.fido.fido2.api.common;

import app.parcel.codec.ErrorCodeException;
/**
 * Unlike Play Services, this enum isn't Parcelable, and an unknown code throws ErrorCodeException.
 */
public enum ErrorCode {
    NOT_SUPPORTED_ERR(9),
    INVALID_STATE_ERR(11),
    SECURITY_ERR(18),
    NETWORK_ERR(19),
    ABORT_ERR(20),
    TIMEOUT_ERR(23),
    ENCODING_ERR(27),
    UNKNOWN_ERR(28),
    CONSTRAINT_ERR(29),
    DATA_ERR(30),
    NOT_ALLOWED_ERR(35),
    ATTESTATION_NOT_PRIVATE_ERR(36);

    public final int a;

    ErrorCode(int a) {
        this.a = a;
    }

    public static ErrorCode a(int value) throws ErrorCodeException {
        for (ErrorCode item : values()) {
            if (item.a == value) {
                return item;
            }
        }
        throw new ErrorCodeException("ErrorCode " + value + " not supported");
    }
}
