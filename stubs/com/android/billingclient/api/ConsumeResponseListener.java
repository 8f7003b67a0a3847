// Stands in for Play Billing's com.android.billingclient.api.ConsumeResponseListener (AAR-only).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
