package com.velvidex.lib.insight.util;

import android.os.HandlerThread;

/**
 * The tracker's one worker thread; all its handlers run on this looper.
 */
public class ThreadPool {
    private static HandlerThread sThread;

    public static synchronized HandlerThread getPool() {
        if (sThread == null) {
            sThread = new HandlerThread("insight-work");
            sThread.start();
        }
        return sThread;
    }
}
