// Stand-in for the protobuf-lite builder of play_billing.q3 (renamed play_billing.p3_2): b the message being built, c readies it for change, a builds.
package com.google.android.gms.internal.play_billing;

public class p3_2 {
    public q3 b;

    public p3_2(q3 message) {
        this.b = message;
    }

    public void c() {
        b = b.copy();
    }

    public Object a() {
        return b;
    }
}
