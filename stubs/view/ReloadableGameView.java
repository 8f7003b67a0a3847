// Stand-in for the SUD game SDK's reloadable game UI (obfuscated view.ReloadableGameView).
package view;

import core.GameView;

public interface ReloadableGameView extends GameView {
    void reload(Object reloadInfo, Object reloadOptions);
}
