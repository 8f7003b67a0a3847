package com.galdador.downloadcenter.util;

/**
 * Bytes received so far and the total size of one download.
 */
public class ProgressInfo {
    private final long mProgress;
    private final long mTotal;

    public ProgressInfo(long progress, long total) {
        mProgress = progress;
        mTotal = total;
    }

    public long getProgress() {
        return mProgress;
    }

    public long getTotal() {
        return mTotal;
    }
}
