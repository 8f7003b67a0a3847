// Stand-in for the obfuscated class internal.h0_2 as media3's RtspDescribeResponse: headers b_3 and session description c.
package com.google.crypto.tink.internal;

public final class h0_2 {
    public final Object b_3;
    public final Object c;

    public h0_2(Object headers, Object sessionDescription) {
        this.b_3 = headers;
        this.c = sessionDescription;
    }
}
