/*
 * Sends Runnables to one of two lazily created Handlers: the main looper's, or a single background
 * HandlerThread shared by every non-UI queue number, so background tasks run one at a time in the
 * order posted. The plain post forms only schedule. The callback form runs the pre step at once
 * and wraps the task and post step in one queued Runnable, which posts the post step as a new
 * message after the task. removeRunnable clears a Runnable from both queues.
 */
package com.galdador.downloadcenter.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs work on numbered queues: 2 is the main thread, any other number the background thread.
 */
public class ThreadManager {
    public static final int THREAD_BACKGROUND = 0;
    public static final int THREAD_UI = 2;

    private static Handler sMainHandler;
    private static Handler sBackgroundHandler;

    /**
     * Synchronized so concurrent first calls create only one Handler of each kind; the background
     * thread is started before its looper is read and is never quit.
     */
    private static synchronized Handler handler(int type) {
        if (type == THREAD_UI) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
            return sMainHandler;
        }
        if (sBackgroundHandler == null) {
            HandlerThread thread = new HandlerThread("DownloadCenter_Background");
            thread.start();
            sBackgroundHandler = new Handler(thread.getLooper());
        }
        return sBackgroundHandler;
    }

    public static void post(int type, Runnable task) {
        postDelayed(type, task, 0);
    }

    public static void postDelayed(int type, Runnable task, long delayMillis) {
        // A null task is dropped without scheduling anything.
        if (task != null) {
            handler(type).postDelayed(task, delayMillis);
        }
    }

    public static void post(int type, Runnable preCallback, Runnable task, Runnable postCallback,
                            boolean callbackToUiThread) {
        post(type, preCallback, task, postCallback, callbackToUiThread, 0);
    }

    /**
     * Runs preCallback at once on the caller's thread, task on the queue after delayMillis, then
     * postCallback on the main thread (callbackToUiThread) or on the task's queue.
     */
    public static void post(int type, Runnable preCallback, final Runnable task, final Runnable postCallback,
                            final boolean callbackToUiThread, long delayMillis) {
        if (preCallback != null) {
            preCallback.run();
        }
        final int queue = type;
        // The queued Runnable is this wrapper, not task, so removeRunnable(task) cannot cancel a
        // task posted through this method.
        postDelayed(type, new Runnable() {
            @Override
            public void run() {
                if (task != null) {
                    task.run();
                }
                if (postCallback != null) {
                    // postCallback is posted rather than run inline, so it waits behind anything
                    // already queued on its target thread.
                    post(callbackToUiThread ? THREAD_UI : queue, postCallback);
                }
            }
        }, delayMillis);
    }

    public static void removeRunnable(Runnable task) {
        if (task != null) {
            handler(THREAD_UI).removeCallbacks(task);
            handler(THREAD_BACKGROUND).removeCallbacks(task);
        }
    }
}
