// Stand-in for the AppMonitor SDK's app info (renamed util.AppInfo): app key and channel.
package util;

public final class AppInfo {
    public static volatile String appKey;
    public static volatile String channel;

    private AppInfo() {}
}
