// Stand-in for Play Billing's logged optional user event message (renamed play_billing.b4_2).
package com.google.android.gms.internal.play_billing;

public class b4_2 {
    public int type;
}
