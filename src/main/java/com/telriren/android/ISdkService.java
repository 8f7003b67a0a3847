/*
 * Binder interface for readiness and identity strings; only getSignature declares RemoteException
 * as a checked failure.
 */
package com.telriren.android;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISdkService extends IInterface {
    boolean isReady();

    String getToken();

    String getDeviceId();

    String getUserId();

    String getVersion();

    String getSignature(String signature) throws RemoteException;
}
