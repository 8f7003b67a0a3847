// Stand-in for Sentry's cache serializer holder (obfuscated io.sentry.cache.c_2): a its options.
package io.sentry.cache;

public class c_2 {
    public final io.sentry.f5_2 a;

    public c_2(io.sentry.f5_2 options) {
        this.a = options;
    }
}
