// Stand-in for Play Services' ListenerHolder (renamed listenerref.ListenerRef): the listener and its key, both cleared when it is dropped.
package listenerref;

public class ListenerRef {
    public volatile Object listener;
    public volatile Object key;

    public ListenerRef(Object listener, Object key) {
        this.listener = listener;
        this.key = key;
    }
}
