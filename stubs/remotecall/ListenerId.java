// Stand-in for Play Services' ListenerHolder.ListenerKey (renamed remotecall.ListenerId): the listener and its type name.
package remotecall;

public class ListenerId {
    public final Object listener;
    public final String type;

    public ListenerId(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListenerId && ((ListenerId) o).listener == listener && ((ListenerId) o).type.equals(type);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener) * 31 + type.hashCode();
    }
}
