// Stand-in for the SUD game SDK's listener registry (obfuscated registry.ListenerRegistry): holders by the game's event name.
package registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import listener.AiListenerHolder;
import listener.EventListenerHolder;

public final class ListenerRegistry {
    public static final Map<String, EventListenerHolder> eventListeners = new ConcurrentHashMap<>();
    public static final Map<String, AiListenerHolder> aiListeners = new ConcurrentHashMap<>();

    private ListenerRegistry() {}

    public static void registerEventListener(String name, EventListenerHolder holder) {
        if (name != null) eventListeners.put(name, holder);
    }

    public static void registerAiListener(String name, AiListenerHolder holder) {
        if (name != null) aiListeners.put(name, holder);
    }
}
