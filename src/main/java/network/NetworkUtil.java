package network;

/**
 * The network state the app publishes (app.network2.NetworkUtil, set at start and on each change).
 */
public class NetworkUtil {
    public static boolean isVpn() {
        return app.network2.NetworkUtil.vpn;
    }

    public static boolean getNetworkStatus() {
        return app.network2.NetworkUtil.available;
    }
}
