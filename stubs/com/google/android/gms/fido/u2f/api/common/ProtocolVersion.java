// Stand-in for com.google.android.gms.fido.u2f.api.common.ProtocolVersion: Play Services U2F protocol version enum, looked up by its string
package com.google.android.gms.fido.u2f.api.common;

import protocol.VersionException;
public enum ProtocolVersion {
    UNKNOWN("UNKNOWN"),
    V1("U2F_V1"),
    V2("U2F_V2");

    public final String a;

    ProtocolVersion(String a) {
        this.a = a;
    }

    public static ProtocolVersion a(String value) throws VersionException {
        for (ProtocolVersion item : values()) {
            if (item.a.equals(value)) {
                return item;
            }
        }
        throw new VersionException("ProtocolVersion " + value + " not supported");
    }
}
