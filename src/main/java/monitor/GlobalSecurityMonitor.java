/*
 * One shared instance holds the security check's context, config and latest result; the result is
 * volatile so other threads see the newest write.
 */
package monitor;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import monitorconfig.MonitorConfig;
import risk.RiskResult;

/** Holds the initial security check's context, config and last result. */
public final class GlobalSecurityMonitor {
    public static final GlobalSecurityMonitor INSTANCE = new GlobalSecurityMonitor();

    public Context context;
    public final MonitorConfig config = new MonitorConfig();
    public volatile RiskResult currentResult;

    public void notifyResult(Activity activity, RiskResult result, String trigger) {
        // The activity is unused; the logged line is the trigger, then the result's string form.
        Log.i("GlobalSecurityMonitor", trigger + " check: " + result);
    }
}
