// Stand-in for Glide's MultiModelLoaderFactory (renamed loader.LoaderRegistry): the loader registered for a model and data class.
package loader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoaderRegistry {
    private final Map<String, DataLoader> loaders = new ConcurrentHashMap<>();

    public void register(Class<?> model, Class<?> data, DataLoader loader) {
        loaders.put(model.getName() + "->" + data.getName(), loader);
    }

    public DataLoader create(Class<?> model, Class<?> data) {
        DataLoader loader = loaders.get(model.getName() + "->" + data.getName());
        if (loader == null) {
            throw new IllegalStateException("No loader for " + model.getName() + " to " + data.getName());
        }
        return loader;
    }
}
