// Stand-in for AndroidX FrameMetricsAggregator: a holds its state (the watched activities and the frame-metrics listener).
package androidx.core.app;

public class FrameMetricsAggregator {
    public final fh.m_2 a = new fh.m_2(null);
}
