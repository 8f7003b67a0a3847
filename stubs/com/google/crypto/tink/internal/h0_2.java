// Stand-in for the obfuscated class h0_2: media3's RtspDescribeResponse (headers b_3, session description c) and a result
// callback (c(result) hands back the outcome of a piece of work).
package com.google.crypto.tink.internal;

public class h0_2 {
    public Object b_3;
    public Object c;
    public Object result;
    public boolean delivered;

    public h0_2() {}

    public h0_2(Object headers, Object sessionDescription) {
        this.b_3 = headers;
        this.c = sessionDescription;
    }

    public void c(Object result) {
        this.result = result;
        this.delivered = true;
    }
}
