package app.live;

import okhttp3.Call;

/**
 * A request tag that hears when its call finishes.
 */
public interface LiveEventHandler {
    void onCallEnd(Call call, Throwable error);
}
