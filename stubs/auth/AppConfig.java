// Stand-in for the AppMonitor SDK's app credentials base (renamed auth.AppConfig).
package auth;

public abstract class AppConfig {
    public String appKey;

    public String getAppkey() {
        return appKey;
    }
}
