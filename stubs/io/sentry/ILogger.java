// Stand-in for Sentry's io.sentry.ILogger (obfuscated member names: j = log(level, message), d = log(level, message, throwable)).
package io.sentry;

public interface ILogger {
    void j(p4_2 level, String message);

    void d(p4_2 level, String message, Throwable throwable);

    /** log(level, format, args). */
    default void j(p4_2 level, String format, Object... args) {
        j(level, String.format(format, args));
    }
}
