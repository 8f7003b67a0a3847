/*
 * Creates and caches transport backends by name. getBackend returns the cached backend when
 * present. Otherwise it asks the factory store for a CctBackendFactory and builds a
 * CreationContext from the helper's context, wall clock, monotonic clock and the name. It then
 * stores the new backend and returns it.
 */
package apm.transport;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

import app.util.DeviceHelper;

import app.measurement.task.Config2;

import timing.Clock;

public final class BackendRegistry {
    public final HashMap backends;
    public final Config2 factoryStore;
    public final DeviceHelper config;


    public BackendRegistry(Context context, DeviceHelper creationContextFactory) {
        this.backends = new HashMap();
        this.factoryStore = new Config2(context, 4);
        this.config = creationContextFactory;
    }


    /**
     * Being synchronized makes lookup, creation and caching one step, so concurrent calls for one
     * name create a single backend.
     */
    public final synchronized Backend getBackend(String str) {
        if (this.backends.containsKey(str)) {
            return (Backend) this.backends.get(str);
        }
        Config2 config2 = this.factoryStore;

        CctBackendFactory factory = config2.getBackendFactory(str);

        // An unknown name returns null and nothing is cached, so a later call asks the factory
        // store again.
        if (factory == null) {
            return null;
        }
        DeviceHelper creationContext = this.config;
        Context context = (Context) creationContext.context;
        Clock clock = (Clock) creationContext.wallClock;
        Clock clock2 = (Clock) creationContext.monotonicClock;
        CreationContext backendContext = new CreationContext(context, clock, clock2, str);
        Backend backend = factory.create(backendContext);
        this.backends.put(str, backend);
        return backend;
    }
}
