// Stand-in for the SUD game SDK's loading retry listener (gameproxy.LoadingRetryListener): the game app it retries.
package gameproxy;

import gameapp.GameAppProxy;

public class LoadingRetryListener {
    public GameAppProxy gameApp;

    public LoadingRetryListener(GameAppProxy gameApp) {
        this.gameApp = gameApp;
    }
}
