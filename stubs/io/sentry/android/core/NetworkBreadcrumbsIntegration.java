// Stand-in for Sentry's NetworkBreadcrumbsIntegration (shrunk fields): a context, c logger, d its lock, g the registered network callback.
package io.sentry.android.core;

import android.content.Context;
import android.net.ConnectivityManager;
import io.sentry.ILogger;
import io.sentry.q_2;
import java.util.concurrent.locks.ReentrantLock;

public class NetworkBreadcrumbsIntegration {
    public final Context a;
    public final ILogger c;
    public final Lock d = new Lock();
    public ConnectivityManager.NetworkCallback g;

    public NetworkBreadcrumbsIntegration(Context context, ILogger logger) {
        this.a = context;
        this.c = logger;
    }

    /** Sentry's AutoClosableReentrantLock: a() locks and gives the token that unlocks. */
    public static final class Lock {
        private final ReentrantLock lock = new ReentrantLock();

        public q_2 a() {
            lock.lock();
            return new q_2(lock);
        }
    }
}
