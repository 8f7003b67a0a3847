// Stand-in for the Facebook SDK's IReceiverService.Stub (renamed remote.ServiceStubs): a proxy that sends the bundle over the binder (transaction 1).
package remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceStubs {
    public static final String DESCRIPTOR = "com.facebook.ppml.receiver.IReceiverService";

    private ServiceStubs() {}

    public static Builder asInterface(final IBinder binder) {
        // Always makes a new proxy; AIDL's asInterface gives null for a null binder, or the local
        // implementation when there is one.
        return new RemoteEventService() {
            @Override
            public int sendEvents(Bundle events) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(1);
                    events.writeToParcel(data, 0);
                    binder.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
