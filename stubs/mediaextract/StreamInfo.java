// Stand-in for media3's FlacStreamMetadata (renamed mediaextract.StreamInfo): sample rate and total samples.
package mediaextract;

public class StreamInfo {
    public final int sampleRate;
    public final long totalSamples;

    public StreamInfo(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }
}
