// Stand-in for a renamed Sentry merged lambda (listeners.DialogListener): kind 22 is the breadcrumb converter of a persisting scope observer.
package listeners;

public final class DialogListener {
    public final int kind;
    public final Object owner;

    public DialogListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
