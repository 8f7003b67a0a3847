package push;

/**
 * The push registration of this app.
 */
public final class AppInfo {
    public String appId;
}
