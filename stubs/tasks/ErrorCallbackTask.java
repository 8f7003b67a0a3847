// Stand-in for a renamed androidx.credentials lambda (tasks.ErrorCallbackTask): hands an error to a callback on the executor that runs it.
package tasks;

import app.dispatch4.CallbackHub;
import app.errors.ErrorResult;

public final class ErrorCallbackTask implements Runnable {
    private final CallbackHub.ErrorCallback callback;
    private final ErrorResult error;

    public ErrorCallbackTask(CallbackHub.ErrorCallback callback, ErrorResult error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.onError(error);
    }
}
