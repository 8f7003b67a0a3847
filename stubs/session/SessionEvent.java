// Stand-in for a Firebase components provider (renamed session.SessionEvent): get() gives the provided value.
package session;

public class SessionEvent {
    private final Object value;

    public SessionEvent(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
