/*
 * Starts services on demand together with the services they depend on, keeps each started instance
 * by key, and passes foreground and background changes on to them. getService loads a service
 * through ServiceLoader if none is cached, starts its @Depend dependencies depth first and then
 * the service itself, and returns only a service that ended up started. All starting happens under
 * one lock on ServiceMgr.class. A temporary state map, cleared around each start, detects
 * dependency cycles, and after each onStart the current foreground and login state is posted to
 * the service on the handler thread.
 */
package com.dalvenix.core.service;

import android.os.Handler;
import android.os.SystemClock;

import com.dalvenix.core.log.L;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import service.Depend;
import service.IService;

public final class ServiceMgr {
    public final Map<Class<?>, IService> services = new ConcurrentHashMap();
    // -1 while a service is being started, 1 once started; used to detect dependency cycles
    public final Map<Class<?>, Integer> serviceStates = new ConcurrentHashMap();
    public final ServiceLoader loader;
    public boolean loggedIn = false;
    public boolean foreground = false;
    public Handler handler;

    public ServiceMgr(ServiceLoader loader) {
        this.loader = loader;
    }

    public final void dispatchState(IService service) {
        if (this.foreground) {
            service.onForeground();
        } else {
            service.onBackground();
        }

        if (this.loggedIn) {
            service.onLogin();
        }
    }

    public void setServiceHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Posted, not run inline, so the state callbacks run after onStart returns. setServiceHandler
     * must have been called first.
     */
    public final void postApplyState(IService service) {
        this.handler.post(new Runnable() {
            public void run() {
                ServiceMgr.this.dispatchState(service);
            }
        });
    }

    public final Class<?>[] getDependencies(IService service) {
        Class<?>[] dps = null;
        Depend depend = service.getClass().getAnnotation(Depend.class);
        if (depend != null) {
            dps = depend.depend();
        }
        return dps;
    }

    public final IService findService(Class<?> serviceKey) {
        return this.services.get(serviceKey);
    }

    public final IService getOrLoadService(Class<?> serviceKey) {
        IService result = this.findService(serviceKey);
        if (result == null) {
            result = this.loader.loadService(serviceKey);
        }
        return result;
    }

    public IService getService(Class<?> serviceKey) {
        IService result = findService(serviceKey);
        // Fast path: a cached service that is already started is returned without taking the lock.
        if (result == null || !result.isStarted()) {
            synchronized (ServiceMgr.class) {
                result = findService(serviceKey);
                if (result == null) {
                    result = loader.loadService(serviceKey);
                }
                // On success startService retains the service once, and the release below undoes
                // that, so the lookup itself leaves the service's count unchanged. Its
                // dependencies keep their gains. Example: A depends on B and neither is started; B
                // is retained to 1 and A to 1, then A is released to 0 while B stays at 1. A null
                // result still goes through startService, which only logs a warning.
                startService(result);
                if (result == null) {
                    return null;
                }
                result.release();

                if (!result.isStarted()) {
                    L.warn(this, "service (%s) hadn't started", serviceKey);
                    result = null;
                }
            }
        }
        return result;
    }

    public final boolean startService(IService service) {
        boolean startSuccess = false;
        synchronized (ServiceMgr.class) {
            if (service == null) {
                L.warn(this, "start service fail:service is null");
            } else {
                if (service.isStarted()) {
                    service.retain();
                    startSuccess = true;
                } else {
                    // Cleared before and after each start so that marks left from an earlier walk
                    // are never taken for a cycle.
                    this.serviceStates.clear();
                    startSuccess = this.startWithDependencies(service);
                    this.serviceStates.clear();
                }
            }
        }
        return startSuccess;
    }

    public final boolean startWithDependencies(IService service) {
        boolean result = true;
        // A key still marked -1 means the walk has come back to a service whose dependencies are
        // still being started. Example: A depends on B and B depends on A. Starting A marks A as
        // -1, then B is marked -1, and B's dependency A (loaded again under the same key) is found
        // at -1, so B fails and then A fails.
        Integer state = this.serviceStates.get(service.getKey());
        if (state != null && state == -1) {
            result = false;
            L.error("ServiceMgr", "startService %s fail:Cycle exists", service);
        } else {
            this.serviceStates.put(service.getKey(), -1);
            IService[] dependServices = new IService[0];
            Class<?>[] serviceReqs = this.getDependencies(service);
            if (serviceReqs != null && serviceReqs.length > 0) {
                dependServices = new IService[serviceReqs.length];
                for (int i = 0; i < serviceReqs.length; i++) {
                    IService reqService = this.getOrLoadService(serviceReqs[i]);
                    if (reqService == null) {
                        result = false;
                        L.error("ServiceMgr", "startService %s fail:dependService(%s)==null ", service, serviceReqs[i]);
                        break;
                    } else if (reqService == service) {
                        result = false;
                        L.error("ServiceMgr", "startService %s fail:dependService(%s)==service", service, serviceReqs[i]);
                        break;
                    } else {
                        dependServices[i] = reqService;
                        // A dependency that is already started still goes through this walk, so it
                        // gains one more retain each time.
                        result = this.startWithDependencies(reqService);
                        if (!result) {
                            break;
                        }
                    }
                }
            }

            if (result) {
                // Set to 1 before onStart so that another branch that reaches this key later in
                // the same walk is not treated as a cycle.
                this.serviceStates.put(service.getKey(), 1);
                if (!service.isStarted()) {
                    try {
                        long start = SystemClock.elapsedRealtime();
                        if (dependServices.length > 0) {
                            service.onStart(dependServices);
                        } else {
                            service.onStart();
                        }

                        long timeTaken = SystemClock.elapsedRealtime() - start;
                        if (timeTaken > 200L) {
                            L.warn(this, "service %s onStart() takes long time( %d ms)", service, timeTaken);
                        }
                        this.postApplyState(service);
                    } catch (Exception e) {
                        L.error("ServiceMgr", "[ServiceMgr]start service %s catch exception:%s", service, e.getMessage());
                    }
                    // Runs even if onStart threw, so the service is still marked started, retained
                    // and cached. Only the postApplyState call is skipped in that case.
                    service.setStarted(true);
                }
                service.retain();
                this.services.put(service.getKey(), service);
            }
        }
        return result;
    }

    public void onBackground() {
        // A repeated call in the same state returns early, so each cached service gets one
        // callback for each real change.
        if (!this.foreground) {
            return;
        }

        this.foreground = false;

        for (Map.Entry<Class<?>, IService> entry : this.services.entrySet()) {
            try {
                entry.getValue().onBackground();
            } catch (Exception e) {
                L.error("ServiceMgr", "onLogin Exception", e);
            }
        }
    }

    public void onForeground() {
        if (this.foreground)
            return;

        this.foreground = true;

        for (Map.Entry<Class<?>, IService> entry : this.services.entrySet()) {
            try {
                entry.getValue().onForeground();
            } catch (Exception e) {
                L.error("ServiceMgr", "onLogin Exception", e);
            }
        }
    }
}
