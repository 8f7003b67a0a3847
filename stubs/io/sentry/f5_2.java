// Stand-in for Sentry's io.sentry.SentryOptions (obfuscated name f5_2): the logger it holds.
package io.sentry;

public class f5_2 {
    private ILogger logger;

    public ILogger getLogger() {
        return logger;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }
}
