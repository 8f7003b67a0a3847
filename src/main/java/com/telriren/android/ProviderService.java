package com.telriren.android;

import android.os.IInterface;
import android.os.RemoteException;

public interface ProviderService extends IInterface {
    /**
     * Only isEnabled and getInfo declare RemoteException. Name, version and token are declared
     * without it.
     */
    boolean isEnabled() throws RemoteException;

    String getName();

    String getVersion();

    String getToken();

    String getInfo()
            throws RemoteException;
}
