/*
 * Maps each service key class to the name of the class that implements it, and creates instances
 * by reflection when asked. Registration keeps the first name seen for a key and reports each
 * key's outcome back to the provider. Each load makes a new instance, so keeping a started
 * instance is left to ServiceMgr's own map.
 */
package com.dalvenix.core.service;

import com.dalvenix.core.log.L;

import provider.ServiceProvider;

import java.util.HashMap;
import java.util.Map;

import service.IService;

public final class ServiceLoader {
    public final Map<Class<?>, String> servicePaths = new HashMap<>();

    public synchronized void registerServices(ServiceProvider provider) {
        Map<Class<?>, String> tempServiceMap = provider.getServicesMap();
        // A null map registers nothing and makes no callbacks. The loop below walks a copy of the
        // provider's map.
        if(tempServiceMap == null){
            return ;
        }
        Map<Class<?>, String> serviceMap = new HashMap<>(tempServiceMap);
        if (!serviceMap.isEmpty()) {
            for (Map.Entry<Class<?>, String> entry : serviceMap.entrySet()) {
                boolean regSuccess = this.registerService(entry.getKey(), entry.getValue());
                if(regSuccess){
                    provider.onRegistered(entry.getKey());
                } else{
                    provider.onRegisterFailed(entry.getKey());
                }
            }
        }
    }

    public final String getServicePath(Class<?> serviceKey) {
        return servicePaths.get(serviceKey);
    }

    public IService loadService(Class<?> serviceKey) {
        L.info(this, "loadService %s", serviceKey);
        IService result = null;
        // Returns null when the key was never registered or when the class can't be found or
        // instantiated, and logs each of these cases. newInstance needs an accessible no-argument
        // constructor.
        String serviceHolderPath = getServicePath(serviceKey);
        if (serviceHolderPath != null) {
            try {
                Class<?> HolderClazz = Class.forName(serviceHolderPath);
                result = (IService) HolderClazz.newInstance();
                L.info(this, "loadService ok " + HolderClazz.getName());
                // The key is set on the new instance so that ServiceMgr can store it and track its
                // start by that key.
                result.setKey(serviceKey);
            } catch (ClassNotFoundException e) {
                L.error("ServiceLoader", "load service fail(classNotFound:%s-%s) "
                        , serviceKey, serviceHolderPath);
            } catch (InstantiationException e) {
                L.error("ServiceLoader", "load service fail(InstantiationException:%s-%s) "
                        , serviceKey, serviceHolderPath);
            } catch (IllegalAccessException e) {
                L.error("ServiceLoader", "load service fail(IllegalAccessException:%s-%s) "
                        , serviceKey, serviceHolderPath);
            }
        } else {
            L.error("ServiceLoader", "load %s service fail:Not Register ", serviceKey);
        }
        return result;
    }

    public synchronized boolean registerService(Class<?> serviceKey, String serviceHolderCls) {
        boolean result = true;
        // A second registration for the same key is refused and the first class name stays, so the
        // caller can report failure to the provider.
        if (servicePaths.containsKey(serviceKey)) {
            L.error("ServiceLoader", "registerService fail: %s had register before", serviceKey);
            result = false;
        } else {
            try {
                servicePaths.put(serviceKey, serviceHolderCls);
            } catch (Exception e) {
                L.error("ServiceLoader", "registerService fail", e);
                result = false;
            }
        }
        return result;
    }
}
