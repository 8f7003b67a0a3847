// Stand-in for Play Billing's logged failure detail message (renamed play_billing.v3_2): p sets its flag; l gives a builder.
package com.google.android.gms.internal.play_billing;

public class v3_2 {
    public boolean flag;

    public v3_2 copy() {
        v3_2 c = new v3_2();
        c.flag = flag;
        return c;
    }

    public Object l() {
        return new t3(this);
    }

    public static void p(v3_2 detail, boolean flag) {
        detail.flag = flag;
    }
}
