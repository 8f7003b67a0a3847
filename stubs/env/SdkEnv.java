// Stand-in for the SUD game SDK's environment (obfuscated env.SdkEnv): app id, trace id, env type, language, bundle id and config holder.
package env;

import app.sampling.config.ListenerRemover;

public final class SdkEnv {
    public static volatile String appId = "";
    public static volatile String traceId = "";
    public static volatile int envType;
    public static volatile String language = "";
    public static volatile String bundleId = "";
    public static volatile ListenerRemover configHolder;

    private SdkEnv() {}

    public static String getBundleId() {
        return bundleId;
    }
}
