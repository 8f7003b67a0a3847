// Stand-in for com.google.android.gms.fido.fido2.api.common.ResidentKeyRequirement: Play Services FIDO resident key enum, looked up by its string
package com.google.android.gms.fido.fido2.api.common;

import app.parcel.codec.ListenerRemover;
/**
 * Looks a constant up by exact, case-sensitive match on its string; any other value, null
 * included, throws ListenerRemover.
 */
public enum ResidentKeyRequirement {
    DISCOURAGED("discouraged"),
    PREFERRED("preferred"),
    REQUIRED("required");

    public final String a;

    ResidentKeyRequirement(String a) {
        this.a = a;
    }

    public static ResidentKeyRequirement a(String value) throws ListenerRemover {
        for (ResidentKeyRequirement item : values()) {
            if (item.a.equals(value)) {
                return item;
            }
        }
        throw new ListenerRemover("ResidentKeyRequirement " + value + " not supported");
    }
}
