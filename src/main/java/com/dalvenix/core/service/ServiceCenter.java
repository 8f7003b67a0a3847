/*
 * Process-wide singleton, created through a static holder class. It owns the service loader, the
 * service manager and one HandlerThread, whose WorkerHandler runs service work in order.
 * initServices must run before registerServices, getService, onBackground or onForeground, because
 * those use the loader and manager it creates. The worker thread starts on the first getHandler
 * call; a double check of the volatile handler field means that concurrent first calls start it
 * once.
 */
package com.dalvenix.core.service;

import android.os.HandlerThread;

import com.dalvenix.core.log.L;
import com.dalvenix.core.util.WorkerHandler;

import provider.ServiceProvider;

public final class ServiceCenter {
    public ServiceLoader serviceLoader;

    public ServiceMgr serviceMgr;
    public volatile WorkerHandler workerHandler;
    public volatile HandlerThread handlerThread;

    public static ServiceCenter instance() {
        return ServiceCenter.holder.instance;
    }

    public void initServices() {
        serviceLoader = new ServiceLoader();
        serviceMgr = new ServiceMgr(serviceLoader);
        serviceMgr.setServiceHandler(getHandler());
    }

    public final void initServiceThread() {
        if (workerHandler == null) {
            synchronized (this) {
                if (workerHandler == null)
                    startServiceThread();
            }
        }
    }

    public final void startServiceThread() {
        ServiceCenter.this.handlerThread = new HandlerThread("ServiceThread");
        handlerThread.start();
        // getLooper waits until the newly started thread has prepared its looper, so the handler
        // can be built right after start.
        workerHandler = new WorkerHandler(handlerThread.getLooper());
        workerHandler.post(new Runnable() {
            public void run() {
                L.info(this, "ServiceWorker start:%d", Thread.currentThread().getId());
            }
        });
    }

    public WorkerHandler getHandler() {
        initServiceThread();
        return workerHandler;
    }

    public void registerServices(ServiceProvider provider) {
        serviceLoader.registerServices(provider);
    }

    public <T> T getService(Class<T> key) {
        return (T)serviceMgr.getService(key);
    }

    public void onBackground() {
        // The manager's state change runs on the service thread, not on the caller's thread.
        getHandler().optPost(new Runnable() {
            public void run() {
                ServiceCenter.this.serviceMgr.onBackground();
            }
        });
    }

    public void onForeground() {
        getHandler().optPost(new Runnable() {
            public void run() {
                ServiceCenter.this.serviceMgr.onForeground();
            }
        });
    }

    private ServiceCenter() {
    }

    public static class holder {
        public static final ServiceCenter instance = new ServiceCenter();
    }
}
