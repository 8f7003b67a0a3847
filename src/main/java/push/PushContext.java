package push;

import android.content.Context;

/**
 * The context the push client runs in; set when push starts.
 */
public final class PushContext {
    public static volatile Context context;

    private PushContext() {
    }
}
