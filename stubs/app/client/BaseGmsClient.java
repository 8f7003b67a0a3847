// Stand-in for Play Services' BaseGmsClient (renamed app.client.BaseGmsClient): binds the service by its start action
// and keeps the features the connected service lists. Play Services is not on the device here, so a connect fails with
// SERVICE_MISSING (1) and no features are listed.
package app.client;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import app.settings.ClientArgs;
import app.task3.ConnectionCallbacks;

public abstract class BaseGmsClient {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final ClientArgs clientArgs;
    public final ConnectionCallbacks connectionCallbacks;
    public final ConnectionCallbacks failedListener;
    public IInterface service;
    public Feature[] availableFeatures;
    public int lastConnectResult = -1;

    public BaseGmsClient(Context context, Looper looper, int serviceId, ClientArgs clientArgs,
            ConnectionCallbacks connectionCallbacks, ConnectionCallbacks failedListener, int flags) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.clientArgs = clientArgs;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }

    public abstract int getMinApkVersion();

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract Feature[] getApiFeatures();

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract void clearCaches();

    public abstract boolean requiresPlayServices();

    public Feature[] getAvailableFeatures() {
        return availableFeatures;
    }

    /** 0 when a service answers the start action, 1 (SERVICE_MISSING) otherwise. */
    public int connect() {
        Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms");
        boolean found = context.getPackageManager().resolveService(intent, 0) != null;
        lastConnectResult = found ? 0 : 1;
        if (!found) {
            clearCaches();
        }
        return lastConnectResult;
    }
}
