// Stand-in for Play Services' IFusedLocationProviderCallback.Stub (renamed app.location.CallbackBase): the call's result, and success.
package app.location;

import com.google.android.gms.internal.location.zzl;

public abstract class CallbackBase {
    public abstract void onLocationResult(zzl result);

    public abstract void onSuccess();
}
