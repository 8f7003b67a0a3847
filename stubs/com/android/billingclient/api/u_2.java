// Stand-in for a renamed Play Billing listener interface (billingclient.api.u_2) that the merged helper only implements.
package com.android.billingclient.api;

public interface u_2 {
}
