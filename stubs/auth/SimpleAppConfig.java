// Stand-in for the AppMonitor SDK's key/secret credentials (renamed auth.SimpleAppConfig).
package auth;

public class SimpleAppConfig extends AppConfig {
    public String appSecret;
    public boolean authCodeEnabled;
}
