/*
 * Binder-style interface that reports availability and returns an info string, which may throw
 * RemoteException.
 */
package com.telriren.android;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPackageInfoService extends IInterface {
    boolean isAvailable();
    String getInfo() throws RemoteException;
}
