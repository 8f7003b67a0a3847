// Stand-in for the SUD game SDK's obfuscated game app (gameapp.GameAppProxy): holds its load statistics.
package gameapp;

import loadstats.LoadGameStatsManager;

public class GameAppProxy {
    public LoadGameStatsManager loadStats = new LoadGameStatsManager();
}
