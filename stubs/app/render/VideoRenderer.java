// Stand-in for ExoPlayer's MediaCodecVideoRenderer (renamed app.render.VideoRenderer): the state the frame-rendered callback touches.
package app.render;

import app.decoder.MediaException;
import app.video.EventDispatcher;

public class VideoRenderer {
    /** ExoPlayer's DecoderCounters. */
    public static final class DecoderCounters {
        public int renderedOutputBufferCount;
    }

    public Object frameRenderedCallback;
    public Object codec;
    public boolean pendingOutputEndOfStream;
    public Object decodedVideoSize;
    public DecoderCounters decoderCounters;
    public PlaybackStats playbackStats;
    public Object displaySurface;
    public EventDispatcher eventDispatcher;
    public boolean firstFrameRendered;
    public MediaException pendingPlaybackException;
    public long lastProcessedTimeNs;
    public Object lastReportedSize;

    /**
     * The body is empty in this stub, while ExoPlayer's renderer takes the pending output format
     * for that time from its queue.
     */
    public void updateOutputFormatForTime(long presentationTimeUs) throws MediaException {
    }

    public void notifyVideoSizeChanged(Object size) {
        lastReportedSize = size;
    }

    public void onProcessedOutputBuffer(long presentationTimeUs) {
        lastProcessedTimeNs = presentationTimeUs;
    }
}
