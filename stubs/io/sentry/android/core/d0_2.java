// Stand-in for Sentry's ContentProvider security checker (obfuscated android.core.d0_2) with its logger.
package io.sentry.android.core;

public final class d0_2 {
    public final io.sentry.ILogger logger;

    public d0_2(io.sentry.ILogger logger) {
        this.logger = logger;
    }
}
