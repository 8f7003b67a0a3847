// Stand-in for media3's RtspMediaTrack (renamed rtsp.RtspMediaTrack): a track of a session with its headers and URI.
package rtsp;

public final class RtspMediaTrack {
    public final RtspHeaders headers;
    public final MediaDescription description;
    public final android.net.Uri uri;

    public RtspMediaTrack(RtspHeaders headers, MediaDescription description, android.net.Uri uri) {
        this.headers = headers;
        this.description = description;
        this.uri = uri;
    }
}
