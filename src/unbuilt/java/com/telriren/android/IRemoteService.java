package com.telriren.android;

import android.os.IInterface;

/**
 * Binder interface with no methods of its own. RemoteServiceProxy implements it.
 */
public interface IRemoteService extends IInterface {
}
