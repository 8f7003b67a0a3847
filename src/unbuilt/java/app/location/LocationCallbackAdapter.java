/*
 * Connects a location call to a CompletionSource. A location result settles the source through
 * TaskUtils with a null value, while onSuccess forwards to the stub's notifyFinished.
 */
package app.location;

import com.google.android.gms.internal.location.zzl;

import app.charrange.TaskUtils;

import app.tasks.CompletionSource;

public final class LocationCallbackAdapter extends CallbackBase {
    public final CompletionSource taskSource;
    public final LocationCallbackStub callback;

    public LocationCallbackAdapter(CompletionSource taskCompletionSource, LocationCallbackStub locationCallbackStub) {
        this.taskSource = taskCompletionSource;
        this.callback = locationCallbackStub;
    }

    @Override
    public final void onSuccess() {
        this.callback.notifyFinished();
    }

    @Override
    public final void onLocationResult(zzl result) {
        // The value offered is null, so this task carries no payload; TaskUtils decides the
        // outcome from result.a.
        TaskUtils.setResultOrException(result.a, null, this.taskSource);
    }
}
