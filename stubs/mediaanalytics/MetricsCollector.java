// Stand-in for media3's PlaybackStatsListener state (renamed mediaanalytics.MetricsCollector): frame totals, the pending error and the failed data type.
package mediaanalytics;

import media.PlayerError;

public class MetricsCollector {
    public long droppedFrames;
    public long renderedFrames;
    public PlayerError pendingError;
    public int errorDataType;
}
