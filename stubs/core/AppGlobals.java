// Stand-in for a renamed utility holder of the application (core.AppGlobals, as Blankj's Utils.getApp): the current application.
package core;

import android.app.ActivityThread;

public final class AppGlobals {
    private static final AppGlobals INSTANCE = new AppGlobals();

    public volatile Object context;

    private AppGlobals() {}

    public static AppGlobals getInstance() {
        if (INSTANCE.context == null) {
            INSTANCE.context = ActivityThread.currentApplication();
        }
        return INSTANCE;
    }
}
