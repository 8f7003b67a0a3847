// Stand-in for the AppMonitor SDK's network state (renamed util.NetworkUtil): network names and the connectivity receiver that refreshes the current one.
package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {
    public static final String[] networkNames = {"Unknown", "Unknown"};

    public static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                networkNames[0] = "Unknown";
                networkNames[1] = "Unknown";
            } else {
                networkNames[0] = info.getTypeName();
                networkNames[1] = info.getSubtypeName();
            }
        }
    };

    private NetworkUtil() {}
}
