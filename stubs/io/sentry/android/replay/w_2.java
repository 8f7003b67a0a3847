// Stand-in for Sentry's ScreenshotRecorder (renamed io.sentry.android.replay.w_2, shrunk fields): b options, c its capture thread, e the callback, f the root view, i the last screenshot, l/m/n contents-changed, recording and capturing flags.
package io.sentry.android.replay;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import io.sentry.f5_2;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class w_2 {
    public final f5_2 b;
    public final Worker c = new Worker();
    public final Callback e;
    public WeakReference<View> f;
    public Bitmap i;
    public final AtomicBoolean l = new AtomicBoolean(false);
    public final AtomicBoolean m = new AtomicBoolean(true);
    public final AtomicBoolean n = new AtomicBoolean(false);

    public w_2(f5_2 options, Callback callback) {
        this.b = options;
        this.e = callback;
    }

    /** ScreenshotRecorderCallback: j takes a screenshot. */
    public interface Callback {
        void j(Bitmap screenshot);
    }

    /** The recorder's own thread: a posts to it. */
    public static final class Worker {
        public final Handler a;

        Worker() {
            HandlerThread thread = new HandlerThread("SentryReplayRecorder");
            thread.start();
            a = new Handler(thread.getLooper());
        }
    }
}
