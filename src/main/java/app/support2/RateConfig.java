/*
 * Immutable record of one parsed rate setting: a timestamp, a format store, offload capabilities,
 * minimum and maximum rates and a buffer count. No range check is made, for example that minRate
 * does not exceed maxRate.
 */
package app.support2;

import h8.SqliteEventStore;

public final class RateConfig {
    public final long timestamp;
    public final SqliteEventStore format;
    public final OffloadCapabilities attributes;
    public final double minRate;
    public final double maxRate;
    public final int bufferCount;

    public RateConfig(long timestamp, SqliteEventStore format, OffloadCapabilities attributes, double minRate, double maxRate, int bufferCount) {
        this.timestamp = timestamp;
        this.format = format;
        this.attributes = attributes;
        this.minRate = minRate;
        this.maxRate = maxRate;
        this.bufferCount = bufferCount;
    }
}
