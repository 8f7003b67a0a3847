// Stands in for Play Billing's com.android.billingclient.api.BillingClientStateListener (AAR-only).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult billingResult);
}
