package app.encoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Settings of the liveness video encoder; events dispatched to it are queued in order for the
 * encoder thread.
 */
public final class EncoderSettings {
    public boolean encodingEnabled;
    public final List<EncoderEvent> queue = new CopyOnWriteArrayList<>();

    public void dispatch(EncoderEvent event) {
        queue.add(event);
    }
}
