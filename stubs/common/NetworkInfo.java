// Stand-in for AppMonitor's network state (renamed common.NetworkInfo): access type and subtype.
package common;

public final class NetworkInfo {
    public static volatile String[] access = {"Unknown", "Unknown"};

    private NetworkInfo() {}
}
