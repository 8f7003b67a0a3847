// Stand-in for Play Billing's logged client info message (renamed play_billing.q3): B sets the response code, D the timestamp; l gives a builder.
package com.google.android.gms.internal.play_billing;

public class q3 {
    public String packageName;
    public int code;
    public long timestamp;

    public q3 copy() {
        q3 c = new q3();
        c.packageName = packageName;
        c.code = code;
        c.timestamp = timestamp;
        return c;
    }

    public Object l() {
        return new p3_2(this);
    }

    public static void B(q3 info, int code) {
        info.code = code;
    }

    public static void D(q3 info, long timestamp) {
        info.timestamp = timestamp;
    }
}
