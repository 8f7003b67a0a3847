// Stand-in for a Facebook SDK merged lambda holder under a renamed name (app.support2.IsEnabledMessage): only its kind is built.
package app.support2;

public final class IsEnabledMessage {
    public final int kind;

    public IsEnabledMessage(int kind) {
        this.kind = kind;
    }
}
