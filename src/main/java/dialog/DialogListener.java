package dialog;

/** A sampling policy: a count and whether it is on. */
public final class DialogListener {
    public final int count;
    public final boolean enabled;

    public DialogListener(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }
}
