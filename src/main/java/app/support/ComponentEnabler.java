/*
 * Turns an app component on or off through the PackageManager and logs the outcome under a shared
 * tag. Any exception is caught and logged, never thrown to the caller.
 */
package app.support;

import android.content.ComponentName;
import android.content.Context;

public abstract class ComponentEnabler
{
    public static final String TAG;

    static {
        TAG = work.SqliteEventStore.tag("PackageManagerHelper");
    }

    public static void setComponentEnabled(final Context context, final Class clazz, final boolean enabled) {
        final String s = enabled ? "enabled" : "disabled";
        final String tag = ComponentEnabler.TAG;
        try {
            // States 1 and 2 are ENABLED and DISABLED, and flag 1 is DONT_KILL_APP, so the running
            // app survives the change.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, clazz.getName()), enabled ? 1 : 2, 1);
            work.SqliteEventStore.get().log(tag, clazz.getName() + " " + s);
        }
        catch (Exception ex) {
            work.SqliteEventStore.get().log(tag, text.Concat.join(clazz.getName(), " could not be ", s), ex);
        }
    }
}
