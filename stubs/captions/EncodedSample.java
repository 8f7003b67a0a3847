// Stand-in for media3's SubtitleTranscodingTrackOutput sample (renamed captions.EncodedSample): a start time and encoded cue bytes.
package captions;

public final class EncodedSample {
    public final long timeUs;
    public final byte[] data;

    public EncodedSample(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
