// Stand-in for Sentry's static API io.sentry.Sentry (obfuscated name v3_2: b() current hub, f() crashed last run; the hub's o captures a replay). Nothing is sent anywhere.
package io.sentry;

import io.sentry.android.core.SentryAndroidOptions;

public final class v3_2 {
    private static final Hub HUB = new Hub();
    private static volatile SentryAndroidOptions options;
    private static volatile Boolean crashedLastRun;

    private v3_2() {}

    /** The current hub. */
    public static Hub b() {
        return HUB;
    }

    /** Whether the previous run crashed; null until init has run. */
    public static Boolean f() {
        return crashedLastRun;
    }

    public static boolean isEnabled() {
        return options != null;
    }

    public static SentryAndroidOptions getOptions() {
        return options;
    }

    /** Called by SentryAndroid's init once the options are configured. */
    public static synchronized void init(SentryAndroidOptions configured, boolean crashed) {
        options = configured;
        crashedLastRun = crashed;
    }

    /** The hub: configureScope (l) and addBreadcrumb (i) on one in-memory scope. */
    public static final class Hub {
        private static final int MAX_BREADCRUMBS = 100;
        private final t0_2 scope = new t0_2();
        /** Replays captured (event, hint), kept in memory. */
        public final java.util.List<Object[]> replays = new java.util.concurrent.CopyOnWriteArrayList<>();

        /** captureReplay. */
        public void o(Object replay, f0_2 hint) {
            replays.add(new Object[] {replay, hint});
        }

        private Hub() {}

        /** configureScope. */
        public void l(m3_2 callback) {
            callback.l(scope);
        }

        /** addBreadcrumb. */
        public void i(e_2 breadcrumb) {
            scope.addBreadcrumb(breadcrumb, MAX_BREADCRUMBS);
        }

        public t0_2 getScope() {
            return scope;
        }
    }
}
