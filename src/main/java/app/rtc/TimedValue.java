/*
 * Immutable pairing of a long timestamp with an int status.
 */
package app.rtc;

public final class TimedValue {
    public final long timestamp;
    public final int status;

    public TimedValue(long timestamp, int status) {
        this.timestamp = timestamp;
        this.status = status;
    }
}
