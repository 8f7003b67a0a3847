// Stand-in for a renamed AndroidX frame-metrics listener (h2.h_2): counts the frame metrics it is given.
package h2;

import android.view.FrameMetrics;
import android.view.Window;

public class h_2 implements Window.OnFrameMetricsAvailableListener {
    public int frames;

    @Override
    public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
        frames++;
    }
}
