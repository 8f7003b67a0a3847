// Stand-in for Play Services' IStatusCallback.Stub (renamed app.task3.StatusCallbackBase): receives a call's Status.
package app.task3;

import com.google.android.gms.common.api.Status;

public abstract class StatusCallbackBase {
    public abstract void onStatusResult(Status status);
}
