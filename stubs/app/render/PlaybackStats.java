// Stand-in for ExoPlayer's first-frame state of the video renderer (renamed app.render.PlaybackStats).
package app.render;

public class PlaybackStats {
    public int firstFrameState;
    public long lastRenderRealtimeUs;
}
