// Stand-in for Sentry's SentryGestureListener (obfuscated gestures.f): the UI transaction it started.
package io.sentry.android.core.internal.gestures;

public class f {
    public io.sentry.e1_2 activeTransaction;
}
