/*
 * Static holder for the bound remote service; sync asks it to refresh and logs a RemoteException
 * instead of throwing it.
 */
package remote;

import android.os.RemoteException;

import com.dalvenix.core.log.L;

/**
 * The bound remote service of the push process and its refresh.
 */
public final class RemoteBridge {
    public interface RemoteService {
        void refresh() throws RemoteException;
    }

    public static volatile RemoteService service;
    public static volatile int syncs;

    private RemoteBridge() {
    }

    public static void handleRemoteException(RemoteException e) {
        L.error("RemoteBridge", "remote call failed: %s", e);
    }

    public static void sync() {
        // Counted before the null check, so syncs grows even when no service is bound.
        syncs++;
        // Reads the volatile field once, so it cannot turn null between the check and the call.
        RemoteService remote = service;
        if (remote != null) {
            try {
                remote.refresh();
            } catch (RemoteException e) {
                handleRemoteException(e);
            }
        }
    }
}
