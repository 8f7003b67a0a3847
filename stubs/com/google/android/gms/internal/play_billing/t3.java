// Stand-in for the protobuf-lite builder of play_billing.v3_2 (renamed play_billing.t3): b the message being built, c readies it for change, a builds.
package com.google.android.gms.internal.play_billing;

public class t3 {
    public v3_2 b;

    public t3(v3_2 message) {
        this.b = message;
    }

    public void c() {
        b = b.copy();
    }

    public Object a() {
        return b;
    }
}
