// Stand-in for media3's AsynchronousMediaCodecBufferEnqueuer (renamed mediacodec.BufferQueueing): the codec and its queueing thread.
package mediacodec;

import android.media.MediaCodec;
import android.os.HandlerThread;

public class BufferQueueing {
    public final MediaCodec codec;
    public final HandlerThread thread;

    public BufferQueueing(MediaCodec codec, HandlerThread thread) {
        this.codec = codec;
        this.thread = thread;
    }
}
