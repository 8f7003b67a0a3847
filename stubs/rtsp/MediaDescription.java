// Stand-in for media3's MediaDescription (renamed rtsp.MediaDescription): its RTP map attribute.
package rtsp;

public final class MediaDescription {
    public final RtpMap rtpMapAttribute;

    public MediaDescription(String mediaEncoding) {
        this.rtpMapAttribute = new RtpMap(mediaEncoding);
    }

    public static final class RtpMap {
        public final String mediaEncoding;

        public RtpMap(String mediaEncoding) {
            this.mediaEncoding = mediaEncoding;
        }
    }
}
