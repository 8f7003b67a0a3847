package network;

import android.content.Context;

import app.network2.NetworkState;
import app.network2.NetworkUtil;

/**
 * The network state as published by NetworkUtil (set at start and on each change).
 */
public class NetworkStatus {
    /** Reads the current network state into NetworkUtil. */
    public static void init(Context context) {
        NetworkState state = NetworkUtil.getNetworkState(context);
        NetworkUtil.available = state.connected;
        NetworkUtil.networkType = state.type;
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtil.available;
    }

    /** "wifi", "mobile", "none" or "unknown". */
    public static String getNetworkType() {
        return NetworkUtil.networkType;
    }
}
