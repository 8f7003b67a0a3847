// Stand-in for the protobuf-lite builder of play_billing.g3 (renamed play_billing.f3_2): b the message being built, c readies it for change, a builds.
package com.google.android.gms.internal.play_billing;

public class f3_2 {
    public g3 b;

    public f3_2(g3 message) {
        this.b = message;
    }

    public void c() {
        b = b.copy();
    }

    public Object a() {
        return b;
    }
}
