// Stand-in for a renamed Sentry merged lambda (barriers.SwitchBarrier): kind 6 runs a capture-strategy action.
package barriers;

public final class SwitchBarrier implements Runnable {
    public final int kind;
    public final io.sentry.android.replay.capture.b action;

    public SwitchBarrier(int kind, io.sentry.android.replay.capture.b action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void run() {
        action.invoke();
    }
}
