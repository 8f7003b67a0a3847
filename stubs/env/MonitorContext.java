// Stand-in for the AppMonitor SDK's context holder (renamed env.MonitorContext): the app context and credentials.
package env;

import android.content.Context;

import auth.AppConfig;

public final class MonitorContext {
    public static volatile Context context;
    public static volatile AppConfig appConfig;

    private MonitorContext() {}

    public static void init(Context ctx) {
        context = ctx;
    }
}
