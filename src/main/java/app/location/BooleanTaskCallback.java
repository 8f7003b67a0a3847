package app.location;

import com.google.android.gms.internal.location.zzl;

import app.charrange.TaskUtils;

import app.tasks.CompletionSource;

/**
 * Completes a task with TRUE when the location result reports success.
 */
public final class BooleanTaskCallback extends CallbackBase {
    public final CompletionSource taskSource;

    public BooleanTaskCallback(CompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onLocationResult(zzl result) {
        TaskUtils.setResultOrException(result.a, Boolean.TRUE, this.taskSource);
    }
}
