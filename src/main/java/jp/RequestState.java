package jp;

/**
 * A capture request of the face screen: active from start until finish.
 */
public final class RequestState {
    private volatile boolean active;

    public void start() {
        active = true;
    }

    public void finish() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }
}
