// Stand-in for the Facebook SDK's in-app purchase capability check (renamed support.Capabilities): whether the Play Billing library is on the class path.
package support;

public final class Capabilities {
    private Capabilities() {}

    public static boolean isSupported() {
        try {
            Class.forName("com.android.billingclient.api.BillingClient");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
