// Stand-in for the AppMonitor SDK's config state (renamed config.DebugConfig): closed switch, real-time debug url/key, started flag.
package config;

public final class DebugConfig {
    public static volatile boolean closed;
    public static volatile String debugApiUrl;
    public static volatile boolean debugEnabled;
    public static volatile String debugKey;
    public static volatile boolean started;
    public static volatile int starts;

    private DebugConfig() {}

    public static void start() {
        starts++;
    }
}
