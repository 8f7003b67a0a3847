// Stand-in for Sentry's io.sentry.SentryLevel (obfuscated name p4_2 in the app).
package io.sentry;

public enum p4_2 {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    FATAL
}
