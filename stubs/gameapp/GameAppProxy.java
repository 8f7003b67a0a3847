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
    public android.content.Context context;
    public android.app.Activity activity;
    public android.view.ViewGroup container;
    public core.GameView gameView;
    public loading.LoadingView loadingView;
    public android.view.View loadingRootView;
    public Object loadingListener;
    public LoadingConfig loadingConfig = new LoadingConfig();
    public Object reloadInfo;
    public Object reloadOptions;
    public boolean loadCompleted;
    public boolean loadFailed;
    public boolean percentReceived;
    public java.util.List<Object> listenerHolders;
    public session.PlayerSession playerSession;
    public asr.AsrManager asrManager;
    public Object llmAsrCallback;
    public String userId;
    public String roomId;
    public long mgId;
    public int loadingStage;
    public int loadingProgress;

    /** The loading screen settings. */
    public static class LoadingConfig {
        public Object bigLoadingPic;
    }

    public void removeLoadingView() {
        if (loadingRootView != null && container != null) container.removeView(loadingRootView);
        loadingRootView = null;
    }

    public void updateLoadingStage(int stage, int errorCode, int progress, boolean failed) {
        loadingStage = stage;
        loadingProgress = progress;
        loadFailed = failed;
    }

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
