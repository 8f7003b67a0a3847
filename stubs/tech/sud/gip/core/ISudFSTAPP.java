// Stand-in for the Sud game SDK interface tech.sud.gip.core.ISudFSTAPP (app-to-game handle of a loaded game).
package tech.sud.gip.core;

import android.view.View;

public interface ISudFSTAPP {
    View getGameView();

    boolean destroyMG();

    void updateCode(String code, ISudListenerNotifyStateChange listener);

    void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener);
}
