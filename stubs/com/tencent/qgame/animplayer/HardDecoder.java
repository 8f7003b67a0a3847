// Stand-in for the VAP library's HardDecoder: its start step (e) opens the file container for reading and counts the starts.
package com.tencent.qgame.animplayer;

import com.tencent.qgame.animplayer.file.IFileContainer;

public class HardDecoder {
    public IFileContainer fileContainer;
    public int starts;

    public static void e(HardDecoder self, IFileContainer container) {
        self.fileContainer = container;
        container.startRandomRead();
        self.starts++;
    }
}
