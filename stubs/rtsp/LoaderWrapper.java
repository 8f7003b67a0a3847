// Stand-in for media3's RtspLoaderWrapper (renamed rtsp.LoaderWrapper): a track's loadable and the loader that runs it.
package rtsp;

public final class LoaderWrapper {
    public final RtspMediaTrack track;
    public final int trackId;
    public final LoadInfo loadInfo;
    public final Loader loader = new Loader();

    public LoaderWrapper(RtspMediaPeriod period, RtspMediaTrack track, int trackId, Object dataChannelFactory) {
        this.track = track;
        this.trackId = trackId;
        this.loadInfo = new LoadInfo(track);
    }

    public static final class LoadInfo {
        public final Object loadable;

        LoadInfo(Object loadable) {
            this.loadable = loadable;
        }
    }

    /** Records what it was asked to load. */
    public static final class Loader {
        public Object loading;
        public Object callback;

        public long startLoading(Object loadable, Object callback, int defaultMinRetryCount) {
            this.loading = loadable;
            this.callback = callback;
            return android.os.SystemClock.elapsedRealtime();
        }
    }
}
