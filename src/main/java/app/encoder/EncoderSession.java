package app.encoder;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One liveness video recording: its settings, state (4 recording, 5 stopping), the handler its
 * timeout runs on and the listener told of the finished file.
 */
public final class EncoderSession {
    public interface Listener {
        void onComplete(Object result);
    }

    public final EncoderSettings settings;
    public final Object lock = new Object();
    public int state;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable timeoutTask;
    public Listener listener;
    public final AtomicBoolean errorReported = new AtomicBoolean(false);

    public EncoderSession(EncoderSettings settings) {
        this.settings = settings;
    }
}
