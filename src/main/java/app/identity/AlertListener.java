package app.identity;

/**
 * Callback for the alert overlay buttons.
 */
public interface AlertListener {

    /**
     * Called for action 1 and for any action other than 0.
     */
    public abstract void onConfirm();

    /**
     * Called only for action 0.
     */
    public abstract void onCancel();
}
