package network;

import app.network2.NetworkUtil;

/**
 * The network state as published by NetworkUtil (set at start and on each change).
 */
public class NetworkStatus {
    public static boolean isNetworkAvailable() {
        return NetworkUtil.available;
    }

    /** "wifi", "mobile", "none" or "unknown". */
    public static String getNetworkType() {
        return NetworkUtil.networkType;
    }
}
