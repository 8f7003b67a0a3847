// Stand-in for Play Billing's logged API success message (renamed play_billing.j3).
package com.google.android.gms.internal.play_billing;

public class j3 {
    public int type;
}
