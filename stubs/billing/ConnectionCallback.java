// Stand-in for a renamed billing connection callback (billing.ConnectionCallback).
package billing;

import com.android.billingclient.api.BillingResult;

public interface ConnectionCallback {
    void onConnected(BillingResult result);

    void onFailed(int code, String message);
}
