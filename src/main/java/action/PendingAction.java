package action;

/**
 * An action queued to run later on the main thread.
 */
public interface PendingAction {
    void execute();
}
