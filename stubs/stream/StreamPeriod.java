// Stand-in for media3's HlsMediaPeriod (renamed stream.StreamPeriod): wrappers still preparing, all track groups, and its callback.
package stream;

public class StreamPeriod {
    public int pendingPrepareCount;
    public SampleWrapper[] wrappers;
    public source.TrackGroupList trackGroups;
    public final Callback callback;

    public StreamPeriod(SampleWrapper[] wrappers, Callback callback) {
        this.wrappers = wrappers;
        this.pendingPrepareCount = wrappers.length;
        this.callback = callback;
    }

    public interface Callback {
        void onPrepared(StreamPeriod period);

        void onContinueLoading(StreamPeriod period);
    }
}
