// Stand-in for Play Billing's ProxyBillingActivityV2 (an AAR): the receiver i that gets the external-link flow result.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver i;
}
