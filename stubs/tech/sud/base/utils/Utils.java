// Stand-in for the SUD game SDK's tech.sud.base.utils.Utils: the application it was initialised with.
package tech.sud.base.utils;

import android.app.Application;

public class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        if (app == null) {
            throw new IllegalStateException("SUD Utils is not initialised");
        }
        return app;
    }
}
