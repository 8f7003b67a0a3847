package com.telriren.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

/**
 * Holds the binder-backed service and hands it to the registry each time a binder arrives.
 */
public final class BinderServiceConnection extends RemoteBindingBase
{

    public ISdkService sdkService;
    public final Context context;
    
    public BinderServiceConnection(Context rc, ServiceStateListener scl) {
		super(rc, scl);
		this.context = rc;
	}
    
    @Override
    public final void onBinderConnected(IBinder rh) 
    {
    	ISdkService service;
    	
    	if (rh == null)
    		{
    		// reads the stub's static state before clearing the service
    		int state = CallStateStub.state;
    		service = null;
    		}
    	else
    		{
    		// A binder in this process returns its own implementation, which is used directly; any
    		// other binder is wrapped in a proxy.
    		IInterface local = rh.queryLocalInterface(CallStateStub.decode("1a67692826676b68777a6e21216a7874616d67667c6d6e6b74766d310c664a7874616d4746424764646d697c", 53));
    		service = local != null && local instanceof ISdkService
    				? (ISdkService) local
    				: new RemoteStringProxy(rh);
    		}
    	
    	sdkService = service;
        // Registration runs even for a null binder, so the registry also sees the cleared service.
        registry.register(this);
    }

    @Override
    public final String queryPackage() 
    {
        String s = null;
        
        try {
			// A missing service or context, or any throwable from the call, yields null.
			s = sdkService != null && context != null ? ((RemoteStringProxy) sdkService).resolve(context.getPackageName()) : null;
		} catch (Throwable ee) {
			return null;
		}
        
        return s;
    }
    
    @Override
    public final boolean hasPackageName() 
    {
    	// False for both null and empty results.
    	return !TextUtils.isEmpty(queryPackage());
    }
    
	@Override
	public final Intent createIntent() 
	{
        Intent intent = new Intent();
        // An explicit component sends the intent to exactly one named service.
        intent.setComponent(new ComponentName(decode("775c52131d5c50534c41551a1a51434f5a565c5d475655504f4d56", 37),
        									  decode("77626c2d23626e6d727f6b24246f7d716468626379686b6e71736834044f7d71646842435958796a716468", 27)));
        
        return intent;
	}
	
	// hex-decodes the input and undoes the chained XOR
	public static String decode(String ms, int i2) 
	{
		try {
			final int len = ms.length() / 2;
			char [] cArr = ms.toCharArray();
			final String tab = "0123456789abcdef";
			byte [] arr = new byte[len];
	    	
	    	for (int i = 0; i < len; i++)
	    		{
	    		arr[i] = (byte) ((tab.indexOf(cArr[i * 2]) << 4) | tab.indexOf(cArr[i * 2 + 1]));
	    		}
	    	
	    	final byte b1 = (byte) (0x75 ^ i2);
	    	
	    	arr[0] = (byte) (arr[0] ^ 0x14);
	    	
	    	for (int i = 1, pre = arr[0]; i < len; i++)
	    		{
	    		arr[i] = (byte) ((pre ^ arr[i]) ^ b1);
	    		pre = arr[i];
	    		}
	    	
	    	return new String(arr, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public final String getDescriptor() 
	{
		return decode("575c70736c6175", 5);
	}

}
