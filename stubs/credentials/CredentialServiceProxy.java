// Stand-in for the identity-credentials service proxy (renamed credentials.CredentialServiceProxy): sends a request one way under a code.
package credentials;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class CredentialServiceProxy implements CredentialService {
    public final IBinder remote;

    public CredentialServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    public void transact(Parcel data, int code) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
