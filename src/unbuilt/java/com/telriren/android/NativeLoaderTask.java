/*
 * Runnable that loads a native library for libName and then writes a derived value to a file in
 * the app's files directory. The file names and values come from
 * NetworkStateCollector.decodeString. When background is true, it then passes a third derived
 * value to a HelperJNI call. An exception in the load-and-write stage ends the task before that
 * call.
 */
package com.telriren.android;

import android.content.Context;

import com.telriren.android.shell.common.HelperJNI;

import java.io.File;

public final class NativeLoaderTask implements Runnable {
	public final String libName;
	public final Context context;
	public final boolean background;

	public NativeLoaderTask(Context context, String libName, boolean background) {
		this.libName = libName;
		this.context = context;
		this.background = background;
	}

	@Override
	public final void run() {
		String decodeStringType;
		try {
			// decodeString with selectors 1, 2 and 3 derives three strings from the same libName;
			// selector 1 feeds loadNative.
			String decodeStringFrom = NetworkStateCollector.decodeString(1, this.libName);
			String buildFileName = StorageUtil.buildFileName(false, NetworkStateCollector.decodeString("5a257c7b3a30393e2f6c71387c2b", 117));
			PrefsStore.loadNative(this.context, buildFileName, decodeStringFrom);
			decodeStringType = NetworkStateCollector.decodeString(2, this.libName);
			// Holding NetworkStateCollector.lock keeps this write from overlapping any other code
			// that locks the same object.
			synchronized (NetworkStateCollector.lock) {
				FileContentWriter.writeFile(new File(this.context.getFilesDir().getAbsolutePath(),
						StorageUtil.buildFileName(false, NetworkStateCollector.decodeString("001f550c5b", 5))), decodeStringType);
			}
			// When background is false, the task ends after the file write.
			if (!this.background) {
				return;
			}
			decodeStringType = NetworkStateCollector.decodeString(3, libName);
		} catch (Exception e) {
			// The report is built and discarded, and the task returns without making the native
			// call.
			ErrorReport.of(e).toString();
			return;
		}
		try {
			// Anything thrown by the native call, errors included, is discarded.
			HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(69, new Object[]{decodeStringType});
		} catch (Throwable ignored) {
		}
	}
}
