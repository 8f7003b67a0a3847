package paths;

/**
 * Log folders of the RTC and beauty SDKs, set by BaseApp at start.
 */
public final class LogPaths {
    public static String xmagicDir = "";
    public static String gmeDir = "";
    public static String trtcDir = "";
    public static String volcengineDir = "";
    public static String agoraDir = "";

    private LogPaths() {
    }
}
