package analytics;

/**
 * Where APM reports go: the reporter and alert listener the report plugin installs.
 */
public final class AnalyticsHub {
    public static final AnalyticsHub INSTANCE = new AnalyticsHub();

    public volatile Object reporter;
    public volatile Object alertListener;

    private AnalyticsHub() {
    }
}
