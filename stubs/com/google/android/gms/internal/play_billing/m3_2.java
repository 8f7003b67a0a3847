// Stand-in for Play Billing's logged billing-service event message (renamed play_billing.m3_2).
package com.google.android.gms.internal.play_billing;

public class m3_2 {
    public int type;
}
