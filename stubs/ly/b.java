// Stand-in for a renamed AndroidX holder (ly.b) whose field b is the FrameMetricsAggregator it keeps.
package ly;

public class b {
    public Object b;

    public b(Object b) {
        this.b = b;
    }
}
