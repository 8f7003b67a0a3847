// Stand-in for Play Services measurement's config store (renamed app.flags3.ConfigStore): parses EES configs and keeps
// them in its config cache by app id.
package app.flags3;

import androidx.recyclerview.widget.k1_2;

import com.google.android.gms.internal.measurement.e0_2;

public class ConfigStore {
    public final Components components;
    public final Object container;
    public k1_2 configCache;
    private boolean initialized;

    public ConfigStore(ServiceContainer container, ConfigDatabase database) {
        this.container = container;
        this.components = new Components(database);
    }

    public void initialize() {
        initialized = true;
    }

    public void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public e0_2 parseConfig(String appId, byte[] config) {
        return config == null ? null : new e0_2(config);
    }

    public void updateConfig(String appId, e0_2 config) {
        if (configCache != null && config != null) {
            configCache.put(appId, config);
        }
    }
}
