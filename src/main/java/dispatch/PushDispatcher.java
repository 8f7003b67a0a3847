/*
 * Runs as a singleton that subscribes itself to the long link's pushes as soon as the class loads.
 * It keeps, for each command id, a list of listener and message-class pairs. On each push it
 * parses the body once per registration and calls that registration's listener with the result.
 * Registration and dispatch share the map under the instance lock, and dispatch copies the list
 * first so that listeners run outside the lock.
 */
package dispatch;

import com.dalvenix.core.log.L;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import longlink.LongLinkManager;

/**
 * Hands server pushes of the long link to the listeners registered for their command id, with the
 * body parsed into the message class registered for that id.
 */
public class PushDispatcher implements LongLinkManager.PushListener {
    /**
     * Created eagerly, so the first use of the class also attaches it to LongLinkManager through
     * the constructor.
     */
    private static final PushDispatcher instance = new PushDispatcher();

    public interface PushListener {
        void onPush(int uri, Class<? extends MessageNano> uri2Type, MessageNano messageNano, Map<String, String> byte2Objs);
    }

    private static final class Registration {
        final PushListener listener;
        final Class<? extends MessageNano> type;

        Registration(PushListener listener, Class<? extends MessageNano> type) {
            this.listener = listener;
            this.type = type;
        }
    }

    private final Map<Integer, List<Registration>> registrations = new HashMap<>();

    private PushDispatcher() {
        LongLinkManager.holder.INSTANCE.getManager().addPushListener(this);
    }

    public static PushDispatcher getInstance() {
        return instance;
    }

    /**
     * Appends without checking for duplicates, so a listener registered twice for a command is
     * called twice per push; different message classes may share one command id.
     */
    public synchronized void registerPush(PushListener listener, int cmdId, Class<? extends MessageNano> type) {
        List<Registration> list = registrations.get(cmdId);
        if (list == null) {
            list = new ArrayList<>();
            registrations.put(cmdId, list);
        }
        list.add(new Registration(listener, type));
    }

    @Override
    public void onPush(int cmd, byte[] rawByteArray, int subCmd, byte[] byteArray, Map<String, String> opt) {
        List<Registration> list;
        synchronized (this) {
            List<Registration> found = registrations.get(cmd);
            if (found == null) {
                return;
            }
            // A snapshot lets a listener register during dispatch without a
            // ConcurrentModificationException and without holding the lock.
            list = new ArrayList<>(found);
        }
        for (Registration registration : list) {
            MessageNano message;
            try {
                // Each registration gets its own fresh instance. A failure to create or parse it
                // skips only that registration, and the rest still receive the push.
                message = MessageNano.mergeFrom(registration.type.newInstance(), byteArray);
            } catch (Exception e) {
                L.error("PushDispatcher", "push %d not a %s: %s", cmd, registration.type.getSimpleName(), e.toString());
                continue;
            }
            registration.listener.onPush(cmd, registration.type, message, opt);
        }
    }
}
