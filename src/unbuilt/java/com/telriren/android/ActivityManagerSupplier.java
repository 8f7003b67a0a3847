package com.telriren.android;

import android.app.ActivityManager;
import android.content.Context;

public final class ActivityManagerSupplier extends AbstractDataProvider 
{
	/**
	 * The single code this supplier answers for.
	 */
	public final int [] codes = {50};
	public final ActivityManager manager;

	public ActivityManagerSupplier(Context rc, ActivityManager context) 
	{
		super(rc);
        this.manager = context;
	}
	
	@Override
	public final Object get() 
	{
		// Passes the held manager to the bridge under SERVICE_NAME.
		return SdkBridge.getService(SERVICE_NAME, this.manager);
	}
	
	@Override
	public final int [] getCodes() 
	{
		// Returns the same array each call, so caller changes persist.
		return codes;
	}
	
}
