package com.telriren.android;

import com.google.firebase.messaging.p_2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Service locator / DI registry used to retrieve SDK components.
 * Keys are Class objects; values are ReflectiveLoader instances.
 */
public final class ServiceLocator {

    /**
     * The capacity of 6 matches the six registrations made at construction.
     */
    public final ConcurrentHashMap registry = new ConcurrentHashMap(6);

    public ServiceLocator() {
        registerAll();
    }

    public final void registerAll() {
        register(ScannerPolicy.class, new p_2(28));
        register(PbrServiceHolder.class, new p_2(29));
        register(SessionCollector.class, new FirebaseComponentFactory(0));
        register(SessionConfigurator.class, new FirebaseComponentFactory(1));
        register(SessionSettings.class, new FirebaseComponentFactory(2));
        register(EventReporter.class, new FirebaseComponentFactory(3));
    }

    /**
     * Stores the component created by the factory, if any, under the given key.
     */
    public final void register(Class key, ServiceFactory factory) {
        // A factory that returns null or throws leaves the key unregistered, so get returns null
        // for it. Registering the same key again replaces the earlier component.
        try {
            ReflectiveLoader impl = factory.create();
            if (impl != null) {
                registry.put(key, impl);
            }
        } catch (Throwable t) {
            t.toString();
        }
    }

    /**
     * Looks up a registered component in the shared registry and casts it to the requested class.
     */
    public static ReflectiveLoader get(Class key) {
        // Reads the shared ProviderHolder instance, not this object's registry. A value that is
        // not an instance of key also yields null.
        Object val = ProviderHolder.instance.registry.get(key);
        if (val == null) return null;
        try {
            return (ReflectiveLoader) key.cast(val);
        } catch (Throwable t) {
            return null;
        }
    }
}
