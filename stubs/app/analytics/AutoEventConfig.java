// Stand-in for the Facebook SDK's auto-logging switch (renamed app.analytics.AutoEventConfig): off unless set.
package app.analytics;

public final class AutoEventConfig {
    public static volatile boolean enabled;

    private AutoEventConfig() {}

    public static boolean isEnabled() {
        return enabled;
    }
}
