// Stand-in for the Sud game SDK's report dispatch task (obfuscated SDK internals): kind 25 sends the stored report events through the HTTP service and drops them from the store.
package tasks;

import http.HttpService;
import storage.SpStore;

public class DispatchTask implements Runnable {
    private final int kind;
    private final Object target;

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 25) {
            ((HttpService) target).sent.addAll(SpStore.of("reportEvent.sp").takeAll().values());
        }
    }
}
