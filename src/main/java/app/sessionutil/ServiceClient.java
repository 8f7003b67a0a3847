/*
 * Final subclass whose only constructor passes a binder, descriptor string and integer code
 * straight to its superclass.
 */
package app.sessionutil;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.x_2;

public final class ServiceClient extends x_2 {
    public ServiceClient(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
