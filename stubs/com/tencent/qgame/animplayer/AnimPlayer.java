// Stand-in for the VAP library's AnimPlayer: its start step (a) opens the file container for reading and counts the starts.
package com.tencent.qgame.animplayer;

import com.tencent.qgame.animplayer.file.IFileContainer;

public class AnimPlayer {
    public IFileContainer fileContainer;
    public int starts;

    public static void a(AnimPlayer self, IFileContainer container) {
        self.fileContainer = container;
        container.startRandomRead();
        self.starts++;
    }
}
