// Stand-in for the identity SDK's event recorder (com.alrodor.identity.platform.log.RecordService): events and exceptions are written to logcat.
package com.alrodor.identity.platform.log;

import android.util.Log;

import java.util.Arrays;

public class RecordService {
    private static final RecordService INSTANCE = new RecordService();

    public static RecordService getInstance() {
        return INSTANCE;
    }

    public void recordEvent(RecordLevel level, String event, String... keyValues) {
        Log.i("RecordService", level + " " + event + " " + Arrays.toString(keyValues));
    }

    public void recordException(Throwable e) {
        Log.e("RecordService", "exception", e);
    }
}
