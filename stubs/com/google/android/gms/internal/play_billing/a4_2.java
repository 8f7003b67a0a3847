// Stand-in for Play Billing's logged billing session event message (renamed play_billing.a4_2).
package com.google.android.gms.internal.play_billing;

public class a4_2 {
    public int type;
}
