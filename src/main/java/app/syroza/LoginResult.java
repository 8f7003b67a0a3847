package app.syroza;

/**
 * Holder of the last GME user-update event: its event id and user list (a String[]).
 */
public final class LoginResult {
    public int eventId;
    public Object userList;
    /** As a text writer: the chars written so far and their count. */
    public Object buffer = new char[128];
    public int position;

    /** Makes room for additional more chars after the first size ones. */
    public void ensureCapacity(int size, int additional) {
        char[] chars = (char[]) buffer;
        int needed = size + additional;
        if (chars.length < needed) {
            buffer = java.util.Arrays.copyOf(chars, Math.max(needed, chars.length * 2));
        }
    }

    public LoginResult(int eventId, char unused) {
        this.eventId = eventId;
    }
}
