// Stand-in for Sentry's io.sentry.SentryEvent (obfuscated name k4_2; field u is the level).
package io.sentry;

public class k4_2 {
    /** The event's level. */
    public p4_2 u;

    public k4_2() {}

    public k4_2(p4_2 level) {
        this.u = level;
    }
}
