// Stand-in for Play Services' merged option builders (renamed app.alerts.AlertListener): kind 15 is the sign-in options builder (enabled, account name).
package app.alerts;

public final class AlertListener {
    public final int kind;
    public Object enabled;
    public Object accountName;

    public AlertListener(int kind) {
        this.kind = kind;
    }
}
