/*
 * Process-wide holder of status listeners. Each registration appends to a copy-on-write list, so
 * listeners can be added while others iterate it. A listener registered twice appears twice.
 */
package push;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the long link's status changes (4 = connected) to its listeners.
 */
public class PushDispatcher {

    public interface RoomShareListener {
        void onStatusChanged(int status);
    }

    private static final PushDispatcher INSTANCE = new PushDispatcher();

    public final List<RoomShareListener> listeners = new CopyOnWriteArrayList<>();

    public static PushDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(RoomShareListener listener) {
        listeners.add(listener);
    }
}
