// Stand-in for media3's RtspMediaSource (renamed rtsp.RtspMediaSource): the timeline it publishes.
package rtsp;

public final class RtspMediaSource {
    public long timelineDurationUs = -9223372036854775807L;
    public boolean timelineIsSeekable;
    public boolean timelineIsLive = true;
    public boolean timelineIsPlaceholder = true;
    public int refreshCount;

    public void notifySourceInfoRefreshed() {
        refreshCount++;
    }
}
