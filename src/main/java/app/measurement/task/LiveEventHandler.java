package app.measurement.task;

import java.util.ArrayList;

import tech.sud.gip.core.ISudListenerPreloadMGPkg;

/** One game package preload: its progress, the listeners waiting on it, and the registry that holds it. */
public final class LiveEventHandler {
    public final long mgId;
    public long downloadedSize;
    public long totalSize;
    public boolean isLoading;
    public final ArrayList<Object> listeners = new ArrayList<>();
    public RegistryHolder registryHolder;

    public LiveEventHandler(long mgId) {
        this.mgId = mgId;
    }

    /** Tells every listener the preload failed, then forgets them and leaves the registry. */
    public void notifyError(int code, String message) {
        for (Object listener : new ArrayList<>(listeners)) {
            ((ISudListenerPreloadMGPkg) listener).onPreloadFailure(mgId, code, message);
        }
        isLoading = false;
        listeners.clear();
        if (registryHolder != null) {
            ((PreloadRegistry) registryHolder.registry).tasks.remove(mgId);
        }
    }

    /** The registry a preload is kept in. */
    public static final class RegistryHolder {
        public final Object registry;

        public RegistryHolder(Object registry) {
            this.registry = registry;
        }
    }
}
