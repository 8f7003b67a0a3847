// Stand-in for the VAP library's AudioPlayer: its start step (a) opens the file container for reading and counts the starts.
package com.tencent.qgame.animplayer;

import com.tencent.qgame.animplayer.file.IFileContainer;

public class AudioPlayer {
    public IFileContainer fileContainer;
    public int starts;

    public static void a(AudioPlayer self, IFileContainer container) {
        self.fileContainer = container;
        container.startRandomRead();
        self.starts++;
    }
}
