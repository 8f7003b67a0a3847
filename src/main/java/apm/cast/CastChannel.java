/*
 * Declares an abstract channel that reports a delay and handles each cast message together with
 * its request id.
 */
package apm.cast;

import channel.BaseChannel;

public abstract class CastChannel extends BaseChannel {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        int defaultId = JsonUtils.DEFAULT_ID;
    }

    public abstract long getDelay();

    public abstract void handleMessage(CastMessage message, int requestId);

}
