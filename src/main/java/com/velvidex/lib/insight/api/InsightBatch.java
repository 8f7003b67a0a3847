/*
 * Singleton holder for the TimeSource from which InsightBean.buildBean reads network time; the
 * field starts null, and buildBean dereferences it without a check, so it must be set before any
 * bean is built.
 */
package com.velvidex.lib.insight.api;

import batch.TimeSource;

public class InsightBatch {
    private TimeSource timeSource;

    private static class InsightBatchHolder {
        public static final InsightBatch instance = new InsightBatch();
    }

    public static final InsightBatch getInstance() {
        return InsightBatchHolder.instance;
    }


    public TimeSource getTimeSource() {
        return timeSource;
    }

    public void setTimeSource(TimeSource timeSource) {
        this.timeSource = timeSource;
    }
}
