// Stand-in for Play Services location's service proxy (obfuscated qi.r_2) over the location service binder.
package qi;

import android.os.IBinder;

public final class r_2 extends com.google.android.gms.internal.measurement.x_2 {
    public r_2(IBinder remote) {
        super(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService", 0);
    }
}
