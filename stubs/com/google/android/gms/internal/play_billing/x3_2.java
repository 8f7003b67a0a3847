// Stand-in for Play Billing's logged event message (obfuscated x3_2): b returns the value it was made with; p gives a builder (d sets the client info) and s/u/o/q/r set the service, session, optional, failure or success event.
package com.google.android.gms.internal.play_billing;

public class x3_2 {
    private final Object value;

    public x3_2(Object value) {
        this.value = value;
    }

    public Object b() {
        return value;
    }

    public q3 clientInfo;
    public Object event;

    public x3_2 copy() {
        x3_2 c = new x3_2(value);
        c.clientInfo = clientInfo;
        c.event = event;
        return c;
    }

    public static Builder p() {
        return new Builder(new x3_2(null));
    }

    public static void s(x3_2 message, m3_2 event) {
        message.event = event;
    }

    public static void u(x3_2 message, a4_2 event) {
        message.event = event;
    }

    public static void o(x3_2 message, b4_2 event) {
        message.event = event;
    }

    public static void q(x3_2 message, g3 event) {
        message.event = event;
    }

    public static void r(x3_2 message, j3 event) {
        message.event = event;
    }

    /** The protobuf-lite builder: b the message being built. */
    public static final class Builder {
        public x3_2 b;

        Builder(x3_2 message) {
            this.b = message;
        }

        public void c() {
            b = b.copy();
        }

        public void d(q3 clientInfo) {
            c();
            b.clientInfo = clientInfo;
        }

        public Object a() {
            return b;
        }
    }
}
