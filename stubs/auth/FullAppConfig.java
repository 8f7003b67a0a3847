// Stand-in for the AppMonitor SDK's security-guard credentials (renamed auth.FullAppConfig): app key, auth code and signer names.
package auth;

public class FullAppConfig extends AppConfig {
    public String authCode;
    public Object signComponent;
    public Object signClass;
    public Object signMethod;
    public Object signRequestClass;
    public Object signRequestField;
    public Object signKeyField;
    public Object signResult;
    public int signType;
    public boolean initialized;
}
