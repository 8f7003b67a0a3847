package monitorconfig;

/** Switches of the initial security check: lenient mode lets a low-risk result through. */
public final class MonitorConfig {
    public boolean lenientMode;
    public boolean allowLowRisk;
}
