package session;

/**
 * A verification session still holding resources; release frees them once.
 */
public class PendingSession {
    public boolean released;

    public void release() {
        released = true;
    }
}
