/*
 * Receives the bound-service callbacks for a RemoteBindingBase. On connection it wraps the binder
 * in a ConnectionTask and submits it to the binding's executor. That executor is created on the
 * first connection and reused afterwards, and disconnection is ignored.
 */
package com.telriren.android;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class BinderConnection implements ServiceConnection {
	public final RemoteBindingBase base;

	public BinderConnection(RemoteBindingBase binding) {
		this.base = binding;
	}

	@Override
	public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		RemoteBindingBase binding = this.base;
		ConnectionTask task = new ConnectionTask(this, componentName, iBinder);
		// 首次连接时才创建执行器
		if (binding.executor == null) {
			// The scheduled pool has one core thread per available processor, and its threads are
			// named through RemoteBindingBase.threadName.
			binding.executor = new ScheduledThreadPoolExecutor(Runtime.getRuntime().availableProcessors(),
					new NamedThreadFactory(RemoteBindingBase.threadName()));
		}
		// The attach work runs on the pool instead of the thread that delivers ServiceConnection
		// callbacks.
		binding.executor.submit(task);
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
	}
}
