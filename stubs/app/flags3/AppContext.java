// Stand-in for Play Services measurement's preference store (renamed app.flags3.AppContext): holds the measurement SharedPreferences.
package app.flags3;

import android.content.SharedPreferences;

public class AppContext {
    public SharedPreferences preferences;

    public AppContext(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
