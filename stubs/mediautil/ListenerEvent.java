// Stand-in for media3's ListenerSet.Event (renamed mediautil.ListenerEvent): one call on a listener.
package mediautil;

public interface ListenerEvent {
    void invoke(Object listener);
}
