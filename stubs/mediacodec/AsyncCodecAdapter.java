// Stand-in for media3's AsynchronousMediaCodecAdapter (renamed mediacodec.AsyncCodecAdapter): initialize configures and starts the codec; release stops it once.
package mediacodec;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.HandlerThread;
import android.view.Surface;

public class AsyncCodecAdapter {
    public MediaCodec codec;
    public CodecCallback callback;
    public Object bufferEnqueuer;
    public int stateCode;

    public static void initialize(AsyncCodecAdapter adapter, MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        HandlerThread thread = adapter.callback.thread;
        if (!thread.isAlive()) {
            thread.start();
        }
        // Unlike media3, no codec callback is set before configure and the buffer enqueuer is not
        // started.
        adapter.codec.configure(format, surface, crypto, flags);
        adapter.stateCode = 1;
        adapter.codec.start();
        adapter.stateCode = 2;
    }

    public void release() {
        if (stateCode == 3) {
            return;
        }
        try {
            if (stateCode == 2) {
                codec.stop();
            }
        } finally {
            if (callback != null) {
                callback.thread.quit();
            }
            codec.release();
            stateCode = 3;
        }
    }
}
