// Stand-in for media3's codec thread supplier (renamed mediacodec.ThreadSupplier): a new thread named by track type and role (0 callback, 1 queueing).
package mediacodec;

import android.os.HandlerThread;

public class ThreadSupplier {
    public final int trackType;
    public final int role;

    public ThreadSupplier(int trackType, int role) {
        this.trackType = trackType;
        this.role = role;
    }

    public Object get() {
        String prefix = role == 0 ? "ExoPlayer:MediaCodecAsyncAdapter:" : "ExoPlayer:MediaCodecQueueingThread:";
        String type = trackType == 1 ? "Audio" : trackType == 2 ? "Video" : "Unknown(" + trackType + ")";
        return new HandlerThread(prefix + type);
    }
}
