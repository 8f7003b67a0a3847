// Stand-in for Play Services' IStatusCallback.Stub (renamed app.task3.StatusCallbackBase): a binder told the status of a call.
package app.task3;

import android.os.Binder;
import com.google.android.gms.common.api.Status;

public abstract class StatusCallbackBase extends Binder {
    public abstract void onStatusResult(Status status);
}
