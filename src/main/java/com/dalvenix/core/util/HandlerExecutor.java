/*
 * Executor that posts each command to an Android Handler. The Handler is either supplied by the
 * caller or runs on a HandlerThread that this class starts itself.
 */
package com.dalvenix.core.util;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

public class HandlerExecutor implements Executor {
    public Handler handler;

    public HandlerExecutor(String name) {
        initWorker(name);

    }

    public final void initWorker(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
        // If the worker thread dies from an uncaught exception, a new HandlerThread with the same
        // name is started and handler is switched to its looper.
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                initWorker(name);
            }
        });
    }

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(@NotNull Runnable command) {
        // Commands run one at a time, in posting order, on the handler's looper thread; the
        // boolean returned by post is ignored.
        handler.post(command);
    }

    public Handler getHandler() {
        return handler;
    }
}
