// Stand-in for the VAP player's com.tencent.qgame.animplayer.util.IALog (the app's log sink for the player).
package com.tencent.qgame.animplayer.util;

public interface IALog {
    void i(String tag, String msg);

    void d(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
