/*
 * Settles a TaskCompletionSource from a Status result. TaskUtils receives the status together with
 * the Boolean fixed at construction, so every result an instance handles offers the same value.
 */
package app.location;

import com.google.android.gms.common.api.Status;

import app.charrange.TaskUtils;

import app.task3.StatusCallbackBase;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallback extends StatusCallbackBase {
    public final Object value;
    public final TaskCompletionSource taskSource;

    public StatusCallback(Boolean value, TaskCompletionSource taskCompletionSource) {
        this.value = value;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onStatusResult(Status status) {
        TaskUtils.setResultOrException(status, this.value, this.taskSource);
    }
}
