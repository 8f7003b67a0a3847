package state;

/**
 * Whether a request was triggered, and how many times.
 */
public final class RequestState {
    public boolean triggered;
    public int triggerCount;
}
