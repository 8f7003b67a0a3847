package app.syroza;

/**
 * Holder of the last GME user-update event: its event id and user list (a String[]).
 */
public final class LoginResult {
    public int eventId;
    public Object userList;

    public LoginResult(int eventId, char unused) {
        this.eventId = eventId;
    }
}
