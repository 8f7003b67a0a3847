/*
 * Looks up, once when the class loads, the private Activity fields and ActivityThread methods used
 * to stop and relaunch an activity, and keeps them in static fields beside a main-thread Handler.
 * Each lookup goes through one of three helpers that turn any failure into null, so each member
 * must be null-checked before use.
 */
package app.recreate;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The ActivityThread members an activity is relaunched through (TaskDispatcher kind 24); null where this Android lacks one. */
public final class RecreateReflection {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field tokenField = field(Activity.class, "mToken");
    public static final Field mainThreadField = field(Activity.class, "mMainThread");
    public static final Class<?> activityThread = type("android.app.ActivityThread");
    /**
     * Declared after activityThread on purpose: static initializers run in text order, so method()
     * already sees that class here.
     */
    public static final Method stopMethod = method("performStopActivity", android.os.IBinder.class, boolean.class, String.class);
    /**
     * getDeclaredMethod matches the exact parameter list, so the form without the String parameter
     * needs its own lookup.
     */
    public static final Method fallbackStopMethod = method("performStopActivity", android.os.IBinder.class, boolean.class);
    public static final Method relaunchMethod = method("requestRelaunchActivity", android.os.IBinder.class, java.util.List.class,
            java.util.List.class, int.class, boolean.class, android.content.res.Configuration.class,
            android.content.res.Configuration.class, boolean.class, boolean.class);

    private static Field field(Class<?> owner, String name) {
        try {
            Field f = owner.getDeclaredField(name);
            // Needed because these members are not public; if it throws, the catch below returns
            // null.
            f.setAccessible(true);
            return f;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... params) {
        try {
            // If activityThread is null this throws NullPointerException, which the catch also
            // turns into null.
            Method m = activityThread.getDeclaredMethod(name, params);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }
}
