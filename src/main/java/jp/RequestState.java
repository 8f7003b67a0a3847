package jp;

/**
 * A capture request of the face screen: active from start until finish.
 */
public final class RequestState {
    public volatile boolean active;

    public boolean isActive() {
        return active;
    }
}
