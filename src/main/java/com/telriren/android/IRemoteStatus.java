package com.telriren.android;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface. Only getName declares RemoteException; the other getters declare none.
 */
public interface IRemoteStatus extends IInterface {
    String getId();

    String getName() throws RemoteException;

    String getStatus();
}
