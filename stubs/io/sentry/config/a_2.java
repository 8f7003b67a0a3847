// Stand-in for Sentry's ExecutorServiceUtils (obfuscated io.sentry.config.a_2): q submits a task, logging a refused one; c reads an AGConnect plugin value from the app's meta-data.
package io.sentry.config;

import io.sentry.f5_2;
import io.sentry.p4_2;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class a_2 {
    private a_2() {}

    public static Future<?> q(ExecutorService executor, f5_2 options, String taskName, Runnable task) {
        try {
            return executor.submit(task);
        } catch (Throwable t) {
            if (options.getLogger() != null) {
                options.getLogger().d(p4_2.ERROR, "Failed to submit task " + taskName + " to executor", t);
            }
            return null;
        }
    }

    /** The meta-data value named prefix + key + "_" + kind, or null. */
    public static String c(android.content.Context context, String key, String prefix, String kind) {
        try {
            android.content.pm.ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(prefix + key + "_" + kind);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
