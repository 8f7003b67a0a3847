// Stand-in for the obfuscated merged class io.sentry.hints.i_2 as a clock (kind 0: b() is the wall time) and as the purchases-updated listener BillingManager hands its billing client (records each update); the first commit's full hub stays in src/unbuilt.
package io.sentry.hints;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class i_2 implements lg.a_2, PurchasesUpdatedListener {
    public final int kind;
    public final List<BillingResult> updates = new CopyOnWriteArrayList<>();

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public long b() {
        return System.currentTimeMillis();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        updates.add(billingResult);
    }
}
