// Stand-in for Sentry's ManifestVersionReader (obfuscated io.sentry.internal.a_2): c the shared reader, d its creation lock, a whether the scan ran, b the scan lock.
package io.sentry.internal;

public final class a_2 {
    public static volatile a_2 c;
    public static final io.sentry.util.a_2 d = new io.sentry.util.a_2();

    public volatile boolean a;
    public io.sentry.util.a_2 b;
}
