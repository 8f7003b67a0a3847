package com.telriren.android;

import java.util.Map;

/**
 * Immutable holder: every field is final and set once. Boxed fields may be null, while the
 * primitive ones always carry a value. The extras map is kept by reference.
 */
public final class SettingsSnapshot {
    public final float scale;
    public final int mode;
    public final Integer maxCount;
    public final Integer minCount;
    public final Integer retryCount;
    public final int timeout;
    public final Float ratioMin;
    public final Float ratioMax;
    public final long expireMillis;
    public final Map extras;

    public SettingsSnapshot(float scale, int mode, Integer maxCount, Integer minCount,
                     Integer retryCount, int timeout, Float ratioMin, Float ratioMax,
                     long expireMillis, Map extras) {
        this.scale = scale;
        this.mode = mode;
        this.maxCount = maxCount;
        this.minCount = minCount;
        this.retryCount = retryCount;
        this.timeout = timeout;
        this.ratioMin = ratioMin;
        this.ratioMax = ratioMax;
        this.expireMillis = expireMillis;
        this.extras = extras;
    }
}
