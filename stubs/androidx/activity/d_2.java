// Stand-in for a shrunk androidx merged lambda (androidx.activity.d_2): a failed sign-in launch; kind 3 fails a CallbackHub's callback, kind 4 an ExecutorHost's, on their executors.
package androidx.activity;

import app.dispatch.TaskDispatcher;
import app.dispatch4.CallbackHub;
import app.handler2.ExecutorHost;

public final class d_2 {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object invoke() {
        if (kind == 3) {
            CallbackHub hub = (CallbackHub) target;
            hub.getExecutor().execute(new TaskDispatcher(21, hub));
        } else {
            ExecutorHost host = (ExecutorHost) target;
            host.getExecutor().execute(new TaskDispatcher(26, host));
        }
        return null;
    }
}
