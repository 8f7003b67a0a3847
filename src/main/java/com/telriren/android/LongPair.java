package com.telriren.android;

/**
 * Holds a max and a min. Only mMin can change after construction.
 */
public final class LongPair {
    public final long mMax;
    public long mMin;

    public LongPair(long max, long min) {
        this.mMax = max;
        this.mMin = min;
    }
}
