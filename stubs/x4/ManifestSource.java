// Stand-in for ExoPlayer's DashMediaSource (obfuscated x4) as its time-sync loader callback sees it.
package x4;

import java.io.IOException;

import l5.LoadEventDispatcher;
import p5.LoadTask;

public class ManifestSource {
    public Object errorPolicy = new Object();
    public LoadEventDispatcher eventDispatcher = new LoadEventDispatcher();
    public long timeOffsetMs;
    public int refreshCount;
    public IOException lastError;
    public LoadTask lastCanceled;

    /**
     * Only counts calls; scheduleRefresh is ignored, so nothing is rescheduled.
     */
    public void refresh(boolean scheduleRefresh) {
        refreshCount++;
    }

    public void handleLoadError(IOException error) {
        lastError = error;
    }

    public void handleLoadCanceled(LoadTask task, long loadDurationMs) {
        lastCanceled = task;
    }
}
