// Stand-in for Play Billing's logged API failure message (renamed play_billing.g3): t its detail, o sets the detail; l gives a builder.
package com.google.android.gms.internal.play_billing;

public class g3 {
    public int responseCode;
    public String reason;
    public v3_2 detail = new v3_2();

    public g3 copy() {
        g3 c = new g3();
        c.responseCode = responseCode;
        c.reason = reason;
        c.detail = detail.copy();
        return c;
    }

    public Object l() {
        return new f3_2(this);
    }

    public v3_2 t() {
        return detail;
    }

    public static void o(g3 failure, v3_2 detail) {
        failure.detail = detail;
    }
}
