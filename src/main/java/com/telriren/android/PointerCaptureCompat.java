package com.telriren.android;

import android.view.Window;

public  abstract class PointerCaptureCompat 
{

	/**
	 * The callback must be non-null. The flag is passed on unchanged.
	 */
	public static void setPointerCapture(Window.Callback callback, boolean seq) 
	{
		callback.onPointerCaptureChanged(seq);
	}

}
