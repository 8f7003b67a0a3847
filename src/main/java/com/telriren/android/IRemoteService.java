/*
 * Declares a Binder-facing contract with two calls that may throw RemoteException across
 * processes, plus three plain accessors and a reset.
 */
package com.telriren.android;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface. RemoteServiceProxy implements it.
 */
public interface IRemoteService extends IInterface {

    String fetchData() throws RemoteException;

    boolean isReady() throws RemoteException;

    String getName();

    String getId();

    boolean isActive();

    void reset();
}
