/*
 * Runs a cache fetch for one key and payload as a Runnable, so the work can be handed to another
 * thread.
 */
package com.telriren.android;

import android.content.Context;

public final class FetchTask implements Runnable {
    public final Context context;
    public final LocationPayload payload;
    public final String key;

    public FetchTask(Context context, String key, LocationPayload payload) {
        this.context = context;
        this.key = key;
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            GeoLocationCache.fetch(this.context, this.key, this.payload);
        } finally {
            GeoLocationCache.release(this.payload.cacheKey);
        }
    }
}
