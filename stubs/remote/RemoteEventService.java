// Stand-in for the Facebook SDK's IReceiverService (renamed remote.RemoteEventService): sends an events bundle to the Facebook app's receiver service.
package remote;

import android.os.Bundle;
import android.os.RemoteException;

public interface RemoteEventService extends Builder {
    int sendEvents(Bundle events) throws RemoteException;
}
