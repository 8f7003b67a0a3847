// Stand-in for Datatransport's ClientMetrics (renamed metrics.ClientMetricsSnapshot): dropped-event counts per log source and reason.
package metrics;

import java.util.Map;

public final class ClientMetricsSnapshot {
    public final Map<String, Map<DropReason, Long>> dropped;
    public final Object builder;

    public ClientMetricsSnapshot(Map<String, Map<DropReason, Long>> dropped, Object builder) {
        this.dropped = dropped;
        this.builder = builder;
    }
}
