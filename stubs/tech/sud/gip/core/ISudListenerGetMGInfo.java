// Stand-in for the Sud SDK's ISudListenerGetMGInfo: the game info or the failure.
package tech.sud.gip.core;

public interface ISudListenerGetMGInfo {
    void onSuccess(GameInfo gameInfo);

    void onFailure(int retCode, String retMsg);
}
