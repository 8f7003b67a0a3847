/*
 * Process-wide singleton that relays network call events (start, cancel, success, failure and
 * long-link status) to registered listeners. Each event method posts a task to workHandler, so
 * listeners run on that handler's thread, in posting order, not on the reporting thread. Until
 * setWorkHandler supplies a non-null handler, every event is dropped without notice. The listener
 * list is copied when the task runs, not when it is posted, so a listener registered in between
 * still gets the event.
 */
package com.lanlatec.lib.networkmonitor;

import android.os.Handler;

public class ZTNetworkMonitor {

	/**
	 * The instance is created when Holder is first initialised, which happens on the first
	 * getInstance call, and JVM class initialisation makes that happen once.
	 */
	public static class Holder {
		public static ZTNetworkMonitor instance = new ZTNetworkMonitor();
	}

	public static ZTNetworkMonitor getInstance() {
		return Holder.instance;
	}

	public interface CallEventListener {
		void onCallCancelled2(String callerPath);

		void onCallStart2(String callerPath);

		void onCallFail(MonitorBean monitorBean);

		void onCallSuccess(MonitorBean monitorBean);

		void onLongLinkStatus(int network, int status); // status 长连是否生效

	}

	public WrapperCallbackList<CallEventListener> listeners = new WrapperCallbackList<>();

	public Handler workHandler;

	public void onCallCancelled(final String callerPath) {
		if (workHandler == null) {
			return;
		}
		workHandler.post(new Runnable() {
			@Override
			public void run() {
				// the list hands back an Object[], so each element is cast on its own
				Object[] callbacks = listeners.collectCallbacks();

				// Null here means no listener has been registered yet.
				if (callbacks != null) {
					for (int i = 0; i < callbacks.length; i++) {
						((CallEventListener) callbacks[i]).onCallCancelled2(callerPath);
					}
				}
			}
		});
	}

	public void onCallFail(final MonitorBean bean) {
		if (workHandler == null) {
			return;
		}
		// This check runs on the reporting thread before posting, so the exception reaches the
		// reporter, but only once a handler is set.
		if (bean == null || bean.getCallerPath() == null) {
			throw new RuntimeException("ZTNetworkMonitor.onCallFail args is null! ");
		}
		// The bean itself is passed, not a copy, so changes made to it before the task runs are
		// seen by listeners.
		workHandler.post(new Runnable() {
			@Override
			public void run() {
				Object[] callbacks = listeners.collectCallbacks();

				if (callbacks != null) {
					for (int i = 0; i < callbacks.length; i++) {
						((CallEventListener) callbacks[i]).onCallFail(bean);
					}
				}
			}
		});
	}

	public void onCallStart(final String callerPath) {
		if (workHandler == null) {
			return;
		}
		workHandler.post(new Runnable() {
			@Override
			public void run() {
				Object[] callbacks = listeners.collectCallbacks();

				if (callbacks != null) {
					for (int i = 0; i < callbacks.length; i++) {
						((CallEventListener) callbacks[i]).onCallStart2(callerPath);
					}
				}
			}
		});
	}

	public void onCallSuccess(final MonitorBean bean) {
		if (workHandler == null) {
			return;
		}
		// Same precondition as onCallFail: a bean with a non-null caller path, checked only when a
		// handler exists.
		if (bean == null || bean.getCallerPath() == null) {
			throw new RuntimeException("ZTNetworkMonitor.onCallSuccess args is null! ");
		}
		workHandler.post(new Runnable() {
			@Override
			public void run() {
				Object[] callbacks = listeners.collectCallbacks();

				if (callbacks != null) {
					for (int i = 0; i < callbacks.length; i++) {
						((CallEventListener) callbacks[i]).onCallSuccess(bean);
					}
				}
			}
		});
	}

	public void onLongLinkStatus(final int network, final int status) {
		if (workHandler == null) {
			return;
		}
		workHandler.post(new Runnable() {
			@Override
			public void run() {
				Object[] callbacks = listeners.collectCallbacks();

				if (callbacks != null) {
					for (int i = 0; i < callbacks.length; i++) {
						((CallEventListener) callbacks[i]).onLongLinkStatus(network, status);
					}
				}
			}
		});
	}

	public void registerEventListener(CallEventListener listener) {
		listeners.addCallback(listener);
	}

	public void setWorkHandler(Handler workHandler) {
		this.workHandler = workHandler;
	}

	/**
	 * Private, so getInstance is the only way to obtain the monitor.
	 */
	private ZTNetworkMonitor() {
	}
}
