// Stand-in for the VAP library's HardDecoder: its start step (e) opens the file container for reading and counts the starts; c/d release the codec (and extractor).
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

    /** Stops and releases the decoder's codec (the release lambda c). */
    public static void c(HardDecoder self, Object frame, android.media.MediaCodec codec, Object extra) {
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception ignored) {
            }
            codec.release();
        }
        self.releases++;
    }

    /** Stops and releases the codec and the extractor (the release lambda d). */
    public static void d(HardDecoder self, android.media.MediaCodec codec, android.media.MediaExtractor extractor) {
        c(self, null, codec, null);
        if (extractor != null) {
            extractor.release();
        }
    }

    public int releases;
}
