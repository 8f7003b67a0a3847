// Stand-in for Sentry's io.sentry.android.core.SentryAndroid (obfuscated name t0_2; b = init(context, logger, configuration)). Nothing is sent.
package io.sentry.android.core;

import android.content.Context;
import android.util.Log;
import io.sentry.v3_2;
import java.io.File;

public final class t0_2 {
    /** Sentry's Sentry.OptionsConfiguration. */
    public interface OptionsConfiguration<T> {
        void configure(T options);
    }

    /** The marker file a crash leaves in the cache folder; its presence at init means the last run crashed. */
    static final String LAST_CRASH_MARKER = "last_crash";

    private t0_2() {}

    public static synchronized void b(Context context, q_2 logger, OptionsConfiguration<SentryAndroidOptions> configuration) {
        SentryAndroidOptions options = new SentryAndroidOptions();
        File cacheDir = new File(context.getCacheDir(), "sentry");
        options.setCacheDirPath(cacheDir.getAbsolutePath());
        configuration.configure(options);
        if (options.getDsn() == null || options.getDsn().isEmpty()) {
            logger.log(Log.WARN, "Sentry is disabled: no DSN");
            return;
        }
        File marker = new File(cacheDir, LAST_CRASH_MARKER);
        boolean crashed = marker.exists();
        if (crashed && !marker.delete()) {
            logger.log(Log.WARN, "cannot delete " + marker);
        }
        v3_2.init(options, crashed);
        logger.log(Log.INFO, "Sentry initialised (debug=" + options.isDebug() + ")");
    }
}
