// Stand-in for Glide's MultiModelLoaderFactory (obfuscated db.z_2): the factories registered per model and data class; a(model, data) builds their loader.
package db;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class z_2 {
    private final Map<String, u_2> factories = new ConcurrentHashMap<>();

    public void append(Class model, Class data, u_2 factory) {
        factories.put(model.getName() + "->" + data.getName(), factory);
    }

    public t_2 a(Class model, Class data) {
        u_2 factory = factories.get(model.getName() + "->" + data.getName());
        if (factory == null) {
            throw new IllegalStateException("No loader for " + model.getName() + " to " + data.getName());
        }
        return factory.A(this);
    }
}
