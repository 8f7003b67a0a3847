// Stand-in for the SUD game SDK's obfuscated load statistics (loadstats.LoadGameStatsManager): the traces recorded.
package loadstats;

import java.util.ArrayList;
import java.util.List;

public class LoadGameStatsManager {
    public final List<Object> traces = new ArrayList<>();
    public final List<Object[]> steps = new ArrayList<>();
    public final Timer loadTimer = new Timer();
    public final Timer downloadTimer = new Timer();
    public final Timer runtimeTimer = new Timer();
    public report.LoadGameInfo loadInfo;
    public boolean loadCompleted;
    public boolean hasPercent;
    public boolean runtimeReady;
    public boolean stalled;
    public boolean progressing;
    public int reports;

    /** Measures one span of the load. */
    public static class Timer {
        public long startMs = System.currentTimeMillis();
        public long endMs;

        public void stop() {
            if (endMs == 0) endMs = System.currentTimeMillis();
        }
    }

    public void finishTimers() {
        loadTimer.stop();
        downloadTimer.stop();
        runtimeTimer.stop();
    }

    public void report() {
        reports++;
    }

    public void updateProgressState(boolean progressing) {
        this.progressing = progressing;
    }

    public void recordStep(org.json.JSONObject info, String step, int progress) {
        steps.add(new Object[] {step, progress, info});
    }
}
