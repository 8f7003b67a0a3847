// Stand-in for a media loader's retry decision (renamed retry.ErrorAction): whether to retry and after what delay.
package retry;

public final class ErrorAction {
    public final boolean retry;
    public final long retryDelayMs;

    public ErrorAction(boolean retry, long retryDelayMs) {
        this.retry = retry;
        this.retryDelayMs = retryDelayMs;
    }
}
