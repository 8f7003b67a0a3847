// Stand-in for an AndroidX fragment lambda (obfuscated androidx.fragment.app.k_2): invoke runs the wrapped action.
package androidx.fragment.app;

public class k_2 {
    private final Runnable action;

    public k_2(Runnable action) {
        this.action = action;
    }

    public void invoke() {
        action.run();
    }
}
