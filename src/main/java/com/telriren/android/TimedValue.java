package com.telriren.android;

/**
 * Immutable pair of a timestamp and a string value.
 */
public final class TimedValue {

    public final long timestamp;
    public final String value;

    public TimedValue(long timestamp, String value) {
        this.timestamp = timestamp;
        this.value = value;
    }
}
