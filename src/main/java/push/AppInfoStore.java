/*
 * Lazily creates one shared store on the first call and ignores the context argument; info starts
 * as an empty AppInfo.
 */
package push;

import android.content.Context;

/**
 * Holds this app's push registration.
 */
public final class AppInfoStore {
    private static AppInfoStore instance;

    public final Object info = new AppInfo();

    public static synchronized AppInfoStore getInstance(Context context) {
        if (instance == null) {
            instance = new AppInfoStore();
        }
        return instance;
    }
}
