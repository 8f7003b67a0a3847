/*
 * Decides whether the current process is the app's main process by finding this process's name and
 * comparing it with the process name in the application info. On API 28 and up the name comes
 * straight from Application.getProcessName. Older versions first try
 * ActivityThread.currentProcessName by reflection. If that yields nothing, they search the running
 * processes for this PID.
 */
package app.support;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

public abstract class ProcessUtils
{
    public static final String TAG;
    
    static {
        TAG = work.SqliteEventStore.tag("ProcessUtils");
    }
    
    public static boolean isMainProcess(final Context context, final work.WorkConfig config) {
        String processName = null;
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        }
        else {
            try {
                // The class is loaded without being initialized, and the hidden static method is
                // made accessible so it can be invoked with a null receiver. Any failure is logged
                // and leaves the name null.
                final Method declaredMethod = Class.forName("android.app.ActivityThread", false, ProcessUtils.class.getClassLoader()).getDeclaredMethod("currentProcessName", new Class[0]);
                declaredMethod.setAccessible(true);
                final Object invoke = declaredMethod.invoke(null, new Object[0]);
                if (invoke instanceof String) {
                    processName = (String)invoke;
                }
            }
            catch (Throwable t) {
                work.SqliteEventStore.get().log(ProcessUtils.TAG, "Unable to check ActivityThread for processName", t);
            }
            // Fallback scan. If the ActivityManager or its process list is missing, or no entry
            // has this PID, the name stays null.
            if (processName == null) {
                final int myPid = android.os.Process.myPid();
                final ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
                if (activityManager != null) {
                    final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                    if (runningAppProcesses != null && !runningAppProcesses.isEmpty()) {
                        for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                            if (runningAppProcessInfo.pid == myPid) {
                                processName = runningAppProcessInfo.processName;
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Throws NullPointerException when config is null.
        config.getClass();
        // No default process name is configured, so the application's process name decides.
        if (!TextUtils.isEmpty(null)) {
            return TextUtils.equals(processName, null);
        }
        // Null and empty names are handled by TextUtils.equals, so an unresolved name only matches
        // when the application info name is also null.
        return TextUtils.equals(processName, context.getApplicationInfo().processName);
    }
}
