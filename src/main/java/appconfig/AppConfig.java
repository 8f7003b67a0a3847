package appconfig;

/**
 * App-wide settings set at start.
 */
public final class AppConfig {
    /** The app's code; the Application sets it at start. */
    public static volatile String appCode = "";

    private AppConfig() {
    }
}
