package com.telriren.android;

import android.os.IInterface;

/**
 * Binder interface that declares no methods of its own.
 */
public interface IRemoteCallback extends IInterface {

}
