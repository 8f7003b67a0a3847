/*
 * Runnable that passes a connected service's binder to its RemoteBindingBase through attach and
 * reports any failure to the binding's listener; the ComponentName it receives is not kept.
 */
package com.telriren.android;

import android.content.ComponentName;
import android.os.IBinder;

public final class ConnectionTask implements Runnable {
	public final BinderConnection connection;
	public final IBinder binder;

	public ConnectionTask(BinderConnection binderConnection, ComponentName componentName, IBinder iBinder) {
		this.connection = binderConnection;
		this.binder = iBinder;
	}

	@Override
	public final void run() {
		RemoteBindingBase binding = this.connection.base;
		try {
			binding.attach(this.binder);
		} catch (Throwable th) {
			ServiceStateListener callback = binding.listener;
			if (callback != null) {
				callback.onError(binding);
			}
		}
	}
}
