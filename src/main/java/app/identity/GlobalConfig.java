package app.identity;

import sync.Mutex;

/**
 * Holds global static settings of the identity SDK.
 */
public abstract class GlobalConfig {

    /**
     * Process-wide static settings; IdentityState.reset leaves them untouched.
     */
    public static String imagePath;
    public static boolean debugMode;
    public static String language = "";
    public static boolean guideEnabled = true;
    public static boolean soundEnabled = true;
    public static String appVersion;
    public static boolean vibrateEnabled = true;
    public static String userId;
    public static String defaultSide = "Left";
    /**
     * Defaults apply until a caller overwrites them: 10 seconds, 20 frames, 30 frames per second.
     */
    public static int timeoutSeconds = 10;
    public static int maxFrames = 20;
    public static int frameRate = 30;
    public static int errorCount;
    /** Seconds between OCR result polls; 0 or less means the 60-second default. */
    public static int pollIntervalSeconds;
    public static String remark = "";
    public static final Mutex mutex = new Mutex();
}
