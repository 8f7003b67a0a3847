// Stand-in for the SUD game SDK's obfuscated game app (gameapp.GameAppProxy): holds its load statistics.
package gameapp;

import loadstats.LoadGameStatsManager;

public class GameAppProxy {
    public LoadGameStatsManager loadStats = new LoadGameStatsManager();
    public static final String TAG = "SudFSTAPPImpl";
    public ProgressTracker progressTracker = new ProgressTracker();
    public Object loadRequest;
    public int state;
    public int loadStarts;

    /** The loading progress shown to the user. */
    public static class ProgressTracker {
        public int progress;

        public void reset() {
            progress = 0;
        }
    }

    public void resetState() {
        state = 0;
    }

    public void startLoading(Object request) {
        loadRequest = request;
        state = 1;
        loadStarts++;
    }
}
