/*
 * Binder-style interface, via IInterface, exposing a support check and several string queries.
 */
package com.telriren.android;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISecurityService extends IInterface {
    boolean isSupported() throws RemoteException;

    String getDeviceInfo() throws RemoteException;

    /**
     * Declares no RemoteException, unlike the two calls above.
     */
    String getStatus();
    
    String getSignature();
    
    String getResult();
}
