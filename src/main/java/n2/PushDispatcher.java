package n2;

import com.dalvenix.core.log.L;
import com.google.protobuf.nano.MessageNano;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands server pushes to the listeners registered for their push id, each decoded into the message
 * class given at registration.
 */
public class PushDispatcher {
    private static final PushDispatcher instance = new PushDispatcher();

    private final Map<Integer, List<Entry>> entries = new ConcurrentHashMap<>();

    public static PushDispatcher getInstance() {
        return instance;
    }

    public void register(PushListener listener, int pushId, Class<? extends MessageNano> type) {
        entries.computeIfAbsent(pushId, k -> new CopyOnWriteArrayList<>()).add(new Entry(listener, type));
    }

    /**
     * Called by the long link for each push: body is decoded once per listener; a body that does not
     * decode is logged and that listener skipped.
     */
    public void dispatch(int pushId, byte[] body, Map<String, String> opt) {
        List<Entry> list = entries.get(pushId);
        if (list == null) {
            return;
        }
        for (Entry entry : list) {
            try {
                MessageNano message = MessageNano.mergeFrom(entry.type.getDeclaredConstructor().newInstance(), body);
                entry.listener.onPush(pushId, entry.type, message, opt == null ? Collections.<String, String>emptyMap() : opt);
            } catch (Exception e) {
                L.error("PushDispatcher", "push " + pushId + " not decoded: " + e);
            }
        }
    }

    public interface PushListener {
        void onPush(int pushId, Class<? extends MessageNano> type, MessageNano message, Map<String, String> opt);
    }

    private static final class Entry {
        final PushListener listener;
        final Class<? extends MessageNano> type;

        Entry(PushListener listener, Class<? extends MessageNano> type) {
            this.listener = listener;
            this.type = type;
        }
    }
}
