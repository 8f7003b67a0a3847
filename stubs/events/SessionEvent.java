// Stand-in for a Firebase sessions event (renamed events.SessionEvent): the session id it belongs to.
package events;

public class SessionEvent {
    public final String sessionId;

    public SessionEvent(String sessionId) {
        this.sessionId = sessionId;
    }
}
