// Stand-in for the AppMonitor SDK's foreground tracker (renamed lifecycle.AppStateTracker): registers for activity lifecycle once.
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class AppStateTracker implements Application.ActivityLifecycleCallbacks {
    private static AppStateTracker registered;
    public int started;

    public static synchronized void register(Application app) {
        if (registered != null || app == null) return;
        registered = new AppStateTracker();
        app.registerActivityLifecycleCallbacks(registered);
    }

    public static boolean isForeground() {
        return registered != null && registered.started > 0;
    }

    @Override public void onActivityCreated(Activity a, Bundle b) {}
    @Override public void onActivityStarted(Activity a) { started++; }
    @Override public void onActivityResumed(Activity a) {}
    @Override public void onActivityPaused(Activity a) {}
    @Override public void onActivityStopped(Activity a) { started--; }
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
    @Override public void onActivityDestroyed(Activity a) {}
}
