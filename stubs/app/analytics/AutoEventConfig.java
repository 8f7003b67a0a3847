// Stand-in for the Facebook SDK's auto-logging switch (renamed app.analytics.AutoEventConfig): off unless set; the auto-event-setup flag and its store.
package app.analytics;

public final class AutoEventConfig {
    public static volatile boolean enabled;

    private AutoEventConfig() {}

    public static boolean isEnabled() {
        return enabled;
    }

    /** The feature switch as the setup task reads it (the same flag). */
    public static final FeatureChecker featureChecker = new FeatureChecker();
    /** Set while a setup check is queued. */
    public static final java.util.concurrent.atomic.AtomicBoolean pending = new java.util.concurrent.atomic.AtomicBoolean(false);
    /** The stored auto-event-setup flag and where it is kept. */
    public static final Flag autoEventSetupFlag = new Flag();
    public static final FlagStore flagStore = new FlagStore();

    public static final class FeatureChecker {
        public boolean isEnabled() {
            return enabled;
        }
    }

    public static final class Flag {
        public Boolean override;
        public long lastUpdated;
    }

    public static final class FlagStore {
        /** The flag values last written, in order. */
        public final java.util.List<Boolean> written = new java.util.concurrent.CopyOnWriteArrayList<>();
        public volatile long lastUpdated;

        public void update(Flag flag) {
            written.add(flag.override);
            lastUpdated = flag.lastUpdated;
        }
    }
}
