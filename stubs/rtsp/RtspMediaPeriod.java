// Stand-in for media3's RtspMediaPeriod (renamed rtsp.RtspMediaPeriod): its loader wrappers, channel factory, internal listener and source listener.
package rtsp;

import java.util.ArrayList;
import java.util.List;

public final class RtspMediaPeriod {
    public final List<LoaderWrapper> loaderWrappers = new ArrayList<>();
    public final Object dataChannelFactory;
    public final Object internalListener = new Object();
    public final Listener listener;

    public RtspMediaPeriod(Object dataChannelFactory, RtspMediaSource mediaSource) {
        this.dataChannelFactory = dataChannelFactory;
        this.listener = new Listener(mediaSource);
    }

    public static final class Listener {
        public final RtspMediaSource mediaSource;

        Listener(RtspMediaSource mediaSource) {
            this.mediaSource = mediaSource;
        }
    }
}
