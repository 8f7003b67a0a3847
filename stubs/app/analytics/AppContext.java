// Stand-in for the Facebook SDK's FacebookSdk (renamed app.analytics.AppContext): whether the SDK is initialized, its application context and application id.
package app.analytics;

import android.content.Context;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppContext {
    public static final AppContext INSTANCE = new AppContext();
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static volatile Context applicationContext;

    private AppContext() {}

    public static Context getContext() {
        return applicationContext;
    }

    /** The Facebook application id the app was set up with (null until set). */
    public static volatile String applicationId;

    public static String getApplicationId() {
        return applicationId;
    }

    /** The Graph API version the SDK calls. */
    public static volatile String graphApiVersion = "v16.0";

    public static String getApiVersion() {
        return graphApiVersion;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /** Feature flags set by the crash, error and ANR report features. */
    public static volatile boolean primaryFeatureEnabled;
    public static volatile boolean secondaryFeatureEnabled;
    public static volatile boolean tertiaryFeatureEnabled;

    private static volatile java.util.concurrent.Executor executor;

    /** The SDK's background executor, made on first use. */
    public static synchronized java.util.concurrent.Executor getExecutor() {
        if (executor == null) {
            executor = java.util.concurrent.Executors.newCachedThreadPool();
        }
        return executor;
    }
}
