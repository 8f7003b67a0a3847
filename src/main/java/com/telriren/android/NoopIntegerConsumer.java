package com.telriren.android;

import java.util.function.Consumer;

/**
 * Accepts every value and ignores it, for callers that require a consumer but need no result.
 */
public final class NoopIntegerConsumer implements Consumer<Integer> {
    @Override
    public final void accept(Integer integer) {
    }
}
