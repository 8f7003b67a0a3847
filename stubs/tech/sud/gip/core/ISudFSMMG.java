// Stand-in for the Sud game SDK interface tech.sud.gip.core.ISudFSMMG (game-to-app callbacks).
package tech.sud.gip.core;

public interface ISudFSMMG {
    void onGetGameCfg(ISudFSMStateHandle handle, String params);

    void onGetGameViewInfo(ISudFSMStateHandle handle, String params);

    void onGameLoadingProgress(int currentState, int errorCode, int progress);

    void onGameStarted();

    void onGameDestroyed();

    void onGameStateChange(ISudFSMStateHandle handle, String state, String dataJson);

    void onExpireCode(ISudFSMStateHandle handle, String dataJson);

    void onGameLog(String dataJson);

    void onPlayerStateChange(ISudFSMStateHandle handle, String userId, String state, String dataJson);
}
