package paths;

/**
 * Log folders of the RTC, voice and beauty SDKs. BaseApp fills them at start; each is null before
 * that.
 */
public class LogPaths {
    public static String gmeDir;
    public static String trtcDir;
    public static String volcengineDir;
    public static String xmagicDir;
    public static String agoraDir;
}
