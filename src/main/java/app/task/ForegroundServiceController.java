package app.task;

import android.content.SharedPreferences;

/**
 * Network SDK settings read at start: the preferences and the target cookie named in them.
 */
public final class ForegroundServiceController {
    public static SharedPreferences preferences;
    public static TargetCookie targetCookie;

    private ForegroundServiceController() {
    }
}
