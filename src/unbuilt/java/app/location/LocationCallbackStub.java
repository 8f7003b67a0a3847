/*
 * Binder stub for the location callback interface that turns each incoming transaction into an
 * event passed to the notifier. Code 1 reads a LocationResult, code 2 reads a
 * LocationAvailability, and code 3 reads nothing and calls notifyFinished. Any other code returns
 * false. Every handled call reads the parcel completely before it builds and passes on the event.
 */
package app.location;

import android.os.Parcel;

import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import app.binder.RemoteStub;

import app.callbacks.CallbackAdapter;

import app.ocr.ActivityBinding;

import app.actions.ActionListener;

import app.locationapi.LocationCallbackInterface;

public final class LocationCallbackStub extends RemoteStub implements LocationCallbackInterface {
    public static final int VERSION = 0;
    public final l4_2 notifier;

    public LocationCallbackStub(l4_2 event) {
        super("com.google.android.gms.location.ILocationCallback", 6);
        this.notifier = event;
    }

    @Override
    public final boolean onTransact(Parcel parcel, int i) {
        if (i != 1) {
            if (i == 2) {
                LocationAvailability availability = (LocationAvailability) ParcelUtil.readTyped(parcel, LocationAvailability.CREATOR);
                ParcelUtil.enforceNoDataAvail(parcel);
                this.notifier.b().a(new CallbackAdapter(7, availability));
                return true;
            } else if (i != 3) {
                // Codes other than 1, 2 and 3 report false, meaning the transaction was not
                // handled.
                return false;
            } else {
                notifyFinished();
                return true;
            }
        } else {
            LocationResult result = (LocationResult) ParcelUtil.readTyped(parcel, LocationResult.CREATOR);
            ParcelUtil.enforceNoDataAvail(parcel);
            this.notifier.b().a(new ActionListener(12, result));
            return true;
        }
    }

    public final void notifyFinished() {
        // Wraps this stub in an ActivityBinding and hands it to notifier.b().a, the same path the
        // other events take.
        this.notifier.b().a(new ActivityBinding(5, this));
    }
}
