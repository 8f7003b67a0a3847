package timing;

/**
 * The time (ms) a throttled action last ran.
 */
public final class RateLimiter {
    public long lastTime;
}
