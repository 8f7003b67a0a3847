/*
 * Base class for the services that ServiceMgr starts. It keeps the key the service is registered
 * under, an arguments Bundle, a started flag, and a dependency count that retain and release move
 * up and down, and it gives subclasses empty lifecycle callbacks to override. onStart registers
 * the service with CoreUtils and queues onInit on the shared ServiceCenter worker thread, so
 * onInit runs later on that thread and not on the caller's.
 */
package com.dalvenix.core.service;

import android.os.Bundle;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.WorkerHandler;

import java.util.concurrent.atomic.AtomicBoolean;

import service.IService;

public abstract class AbsXService implements IService {

    private Class<?> mKey;
    /**
     * ServiceMgr changes this count only while it holds its lock on ServiceMgr.class.
     */
    private int mDependCount = 0;
    private final AtomicBoolean mStart = new AtomicBoolean(false);
    private Bundle mArguments = new Bundle();

    @Override
    public Class<?> getKey() {
        return mKey;
    }

    @Override
    public void setKey(Class<?> key) {
        mKey = key;
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onLogin() {
    }

    public void onLogout() {
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public void setArguments(Bundle arg) {
        mArguments = arg;
    }

    @Override
    public boolean isStarted() {
        return mStart.get();
    }

    @Override
    public void setStarted(boolean start) {
        // Changes the flag only when it holds the opposite value, so a repeated call with the same
        // value does nothing.
        mStart.compareAndSet(!start, start);
    }

    @Override
    public void retain() {
        mDependCount += 1;
        L.debug(this, "retain %d", mDependCount);
    }

    @Override
    public void release() {
        mDependCount -= 1;
        L.debug(this, "release %d", mDependCount);
    }

    public void onInit() {
    }

    @Override
    public void onStart(IService... dependServices) {
        CoreUtils.register(this);
        // initialisation runs later on the service thread
        ServiceCenter.instance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                onInit();
            }
        });
    }

    public WorkerHandler getHandler() {
        return ServiceCenter.instance().getHandler();
    }
}
