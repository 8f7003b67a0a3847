// Stand-in for a Play Services binder proxy (renamed app.location.GmsClient): the remote binder and its interface descriptor.
package app.location;

import android.os.IBinder;
import android.os.IInterface;

public class GmsClient implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public GmsClient(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
