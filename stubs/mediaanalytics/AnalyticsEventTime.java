// Stand-in for media3's AnalyticsListener.EventTime (renamed mediaanalytics.AnalyticsEventTime).
package mediaanalytics;

public class AnalyticsEventTime {
    public final long realtimeMs;

    public AnalyticsEventTime(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
