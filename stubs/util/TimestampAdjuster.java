// Stand-in for media3's TimestampAdjuster (renamed util.TimestampAdjuster): 90 kHz MPEG timestamps to microseconds, offset from the first one seen.
package util;

public final class TimestampAdjuster {
    private final long firstSampleTimestampUs;
    private long offsetUs = -9223372036854775807L;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    public synchronized long adjustTsTimestamp(long pts90Khz) {
        long us = pts90Khz * 1000000L / 90000L;
        if (offsetUs == -9223372036854775807L) {
            offsetUs = firstSampleTimestampUs - us;
        }
        return us + offsetUs;
    }
}
