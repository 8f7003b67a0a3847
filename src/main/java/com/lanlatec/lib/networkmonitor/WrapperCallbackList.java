/*
 * Keeps distinct, non-null callbacks in a list guarded by its own lock and hands out array copies
 * for iteration.
 */
package com.lanlatec.lib.networkmonitor;

import java.util.ArrayList;
import java.util.List;

public class WrapperCallbackList<E> {

	public List<E> callbacks = new ArrayList<>();

	/**
	 * 新增一个callback
	 */
	public void addCallback(E cb) {
		synchronized (callbacks) {
			// Null and already-present callbacks (compared by equals) are ignored.
			if (cb != null && !callbacks.contains(cb)) {
				callbacks.add(cb);
			}
		}
	}

	/**
	 * 返回全部的回调函数
	 */
	public E[] collectCallbacks() {
		// 复制一份callbacks
		synchronized (callbacks) {
			// An empty list yields null rather than an empty array, so callers must check for
			// null.
			if (callbacks.size() > 0) {
				return (E[]) callbacks.toArray();
			}
		}
		return null;
	}

}
