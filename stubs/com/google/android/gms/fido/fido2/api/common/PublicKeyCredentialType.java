// Stand-in for com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialType: Play Services FIDO credential type enum, looked up by its string
package com.google.android.gms.fido.fido2.api.common;

import app.parcel.codec.IsEnabledMessage;
public enum PublicKeyCredentialType {
    PUBLIC_KEY("public-key");

    public final String a;

    PublicKeyCredentialType(String a) {
        this.a = a;
    }

    public static PublicKeyCredentialType a(String value) throws IsEnabledMessage {
        for (PublicKeyCredentialType item : values()) {
            if (item.a.equals(value)) {
                return item;
            }
        }
        throw new IsEnabledMessage("PublicKeyCredentialType " + value + " not supported");
    }
}
