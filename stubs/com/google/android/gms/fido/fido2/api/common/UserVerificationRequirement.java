// Stand-in for com.google.android.gms.fido.fido2.api.common.UserVerificationRequirement: Play Services FIDO user verification enum, looked up by its string
package com.google.android.gms.fido.fido2.api.common;

import app.parcel.codec.UserVerificationRequirementException;
/**
 * Looks a constant up by exact, case-sensitive match on its string; any other value, null
 * included, throws UserVerificationRequirementException.
 */
public enum UserVerificationRequirement {
    REQUIRED("required"),
    PREFERRED("preferred"),
    DISCOURAGED("discouraged");

    public final String a;

    UserVerificationRequirement(String a) {
        this.a = a;
    }

    public static UserVerificationRequirement a(String value) throws UserVerificationRequirementException {
        for (UserVerificationRequirement item : values()) {
            if (item.a.equals(value)) {
                return item;
            }
        }
        throw new UserVerificationRequirementException("UserVerificationRequirement " + value + " not supported");
    }
}
