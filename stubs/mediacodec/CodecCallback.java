// Stand-in for media3's AsynchronousMediaCodecCallback (renamed mediacodec.CodecCallback): the thread its callbacks run on.
package mediacodec;

import android.os.HandlerThread;

public class CodecCallback {
    public final HandlerThread thread;

    public CodecCallback(HandlerThread thread) {
        this.thread = thread;
    }
}
