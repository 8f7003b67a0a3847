/*
 * Completes a TaskCompletionSource with Boolean.TRUE when a location result arrives. The onSuccess
 * hook does nothing.
 */
package app.location;

import com.google.android.gms.internal.location.zzl;

import app.charrange.TaskUtils;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanTaskCallback extends CallbackBase {
    public final TaskCompletionSource taskSource;

    public BooleanTaskCallback(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onLocationResult(zzl result) {
        // Always offers TRUE as the value; TaskUtils settles the task from result.a and that
        // value.
        TaskUtils.setResultOrException(result.a, Boolean.TRUE, this.taskSource);
    }
}
