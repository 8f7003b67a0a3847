/*
 * Client for the location service in Google Play services, built on BaseGmsClient. It supplies the
 * service descriptor and start action used to reach the service, and wraps the binder it gets in a
 * GmsClient proxy. It also reports the API feature list and checks whether the connected service
 * offers a feature at a high enough version. Three caches are held, each cleared under its own
 * lock.
 */
package app.location;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import app.task3.ConnectionCallbacks;

import app.client.BaseGmsClient;

import app.settings.ClientArgs;

import app.locationapi.Features;

import app.collection.SimpleCache;

public final class LocationServiceClient extends BaseGmsClient {
    /**
     * Other code can lock on each cache object; clearCaches empties all three.
     */
    public final SimpleCache locationCache = new SimpleCache(0);
    public final SimpleCache availabilityCache = new SimpleCache(0);
    public final SimpleCache requestCache = new SimpleCache(0);

    public LocationServiceClient(Context context, Looper looper, ClientArgs clientArgs, ConnectionCallbacks connectionCallbacks, ConnectionCallbacks connectionCallbacks2) {
        super(context, looper, 23, clientArgs, connectionCallbacks, connectionCallbacks2, 0);
    }

    /**
     * Finds the first available feature whose a field equals the requested one's, then requires
     * the match's O() to be at least the requested O().
     */
    public final boolean hasFeature(Feature feature) {
        Feature[] features = getAvailableFeatures();
        // Before the service has reported its features, every feature counts as unavailable.
        if (features == null) {
            return false;
        }
        Feature match = null;
        for (int i = 0; i < features.length; i++) {
            Feature candidate = features[i];
            if (feature.a.equals(candidate.a)) {
                match = candidate;
                break;
            }
        }
        return match != null && match.O() >= feature.O();
    }

    @Override
    public final int getMinApkVersion() {
        return 11717000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields a null interface.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
        // A binder whose local interface is already a GmsClient is used directly; any other binder
        // is wrapped in a new GmsClient proxy for the same descriptor.
        return queryLocalInterface instanceof GmsClient ? (GmsClient) queryLocalInterface : new GmsClient(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService", 5);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return Features.ALL;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    @Override
    public final void clearCaches() {
        System.currentTimeMillis();
        // Each cache is cleared while holding that cache's own monitor, so code synchronized on
        // the same object never sees it mid-clear.
        synchronized (this.locationCache) {
            this.locationCache.clear();
        }
        synchronized (this.availabilityCache) {
            this.availabilityCache.clear();
        }
        synchronized (this.requestCache) {
            this.requestCache.clear();
        }
    }

    @Override
    public final boolean requiresPlayServices() {
        return true;
    }
}
