// Stand-in for media3's RtspClient (renamed rtsp.RtspClient): session URI, state, pending seek, the session info listener; startPlayback records the start.
package rtsp;

public final class RtspClient {
    public final android.net.Uri uri;
    public final SessionListener listener;
    public int state = -1;
    public boolean pendingPause;
    public long pendingSeekPositionUs = -9223372036854775807L;
    public boolean hasUpdatedTimelineAndTracks;
    public long playbackStartMs = -1;

    public RtspClient(android.net.Uri uri, SessionListener listener) {
        this.uri = uri;
        this.listener = listener;
    }

    public void startPlayback(long offsetMs) {
        playbackStartMs = offsetMs;
    }

    /** The period the session feeds, told of timeline failures. */
    public static final class SessionListener {
        public final RtspMediaPeriod period;
        public String failure;

        public SessionListener(RtspMediaPeriod period) {
            this.period = period;
        }

        public void onTimelineRequestFailed(String message, Throwable cause) {
            failure = message;
        }
    }
}
