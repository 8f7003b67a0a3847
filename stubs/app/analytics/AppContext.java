// Stand-in for the Facebook SDK's FacebookSdk (renamed app.analytics.AppContext): whether the SDK is initialized, and its application context.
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
}
