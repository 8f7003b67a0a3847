// Stand-in for Sentry's AndroidConnectionStatusProvider helpers (renamed internal.util.b): f gives the ConnectivityManager, or null (logged) when there is none.
package io.sentry.android.core.internal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import io.sentry.ILogger;
import io.sentry.p4_2;

public final class b {
    private b() {}

    public static ConnectivityManager f(Context context, ILogger logger) {
        Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (service instanceof ConnectivityManager) {
            return (ConnectivityManager) service;
        }
        logger.j(p4_2.INFO, "ConnectivityManager is null and cannot check network status");
        return null;
    }
}
