/*
 * Holds shared state for an SDK service: the current SdkConfig, a step marker, and a queue of
 * pending result callbacks that flushPending drains in one batch. Config is rebuilt from the cache
 * config through ConfigLoader and then passed through the environment checker, while subclasses
 * supply init. This object's monitor guards rebuilds and step sets, and lock guards the pending
 * snapshot.
 */
package com.telriren.android;

import android.content.Context;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SdkServiceBase {
    public final Context context;
    public volatile SdkConfig sdkConfig;
    public CacheConfig cacheConfig;
    public final ConfigResolver configResolver;
    public final EnvironmentChecker environmentChecker;

    public final AtomicReference<ReportStep> stepRef = new AtomicReference<>(ReportStep.IDLE);
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final ConcurrentLinkedQueue<ResultCallback> pending = new ConcurrentLinkedQueue<>();
    public final CountDownLatch readyLatch = new CountDownLatch(1);
    public final Object lock = new Object();
    public final AtomicReference listenerRef = new AtomicReference<>();
    public final AtomicReference errorRef = new AtomicReference<>();
    public GateState gateState = GateState.CLOSED;

    public SdkServiceBase(CacheConfig cacheConfig, ConfigResolver configResolver,
                          EnvironmentChecker environmentChecker) {
        this.cacheConfig = cacheConfig;
        this.configResolver = configResolver;
        this.environmentChecker = environmentChecker;
        ConfigDefaults defaults = ConfigLoader.DEFAULTS;
        this.sdkConfig = new SdkConfig();
        // The context comes from AppContextHolder, not from the context argument given to init.
        this.context = AppContextHolder.getInstance();
    }

    public abstract void init(Context context, CacheConfig cacheConfig, InitCallback callback);

    /**
     * Apply, verify and report run in that order on the freshly loaded config; holding this
     * monitor makes getSdkConfig wait until all three have finished.
     */
    public final synchronized void rebuild() {
        this.sdkConfig = ConfigLoader.load(context, cacheConfig);
        environmentChecker.apply(sdkConfig);
        environmentChecker.verify(sdkConfig);
        environmentChecker.report(sdkConfig);
    }

    public final void setStep(ReportStep step) {
        synchronized (this) {
            stepRef.set(step);
        }
    }

    /**
     * Copying and clearing under lock means callbacks added during dispatch wait for the next
     * flush, and no callback is dispatched while lock is held.
     */
    public final void flushPending(EventData data) {
        ConcurrentLinkedQueue<ResultCallback> snapshot;
        synchronized (lock) {
            snapshot = new ConcurrentLinkedQueue<>(pending);
            pending.clear();
            stepRef.set(ReportStep.IDLE);
        }
        if (!snapshot.isEmpty()) {
            // A throw from dispatch ends the loop, so later callbacks in the snapshot are not
            // dispatched.
            try {
                ResultCallback cb;
                while ((cb = snapshot.poll()) != null) {
                    InstanceHolder.INSTANCE.eventSink.dispatch(new ListenerNotifyTask(cb, data));
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public final synchronized SdkConfig getSdkConfig() {
        if (sdkConfig == null) rebuild();
        return sdkConfig;
    }
}
