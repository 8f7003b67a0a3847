/*
 * Callback interface that reports whether an operation succeeded, together with a message.
 */
package com.telriren.android;

public interface ResultCallback {
	void onResult(boolean success, String message);
}
