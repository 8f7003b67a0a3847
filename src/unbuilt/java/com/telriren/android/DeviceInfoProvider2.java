package com.telriren.android;

import android.text.TextUtils;

import app.ui.ListenerAdapter;

import com.telriren.android.shell.common.HelperJNI;

import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Supplies the request parameters, extra fields and type names for one report.
 */
public final class DeviceInfoProvider2 extends ReportTask 
{

	public final CollectedSample sample;
	public final SdkServiceBase serviceBase;
	public final byte [] data;
	public final boolean enabled;
	
	public DeviceInfoProvider2(CacheConfig cc, CollectedSample is, SdkServiceBase sb, boolean booll, byte [] arr) 
	{
		super(cc);
		this.data = arr;
		this.sample = is;
		this.enabled = booll;
		this.serviceBase = sb;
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
	    	
	    	// Rule: first byte XOR 0x5a, each later byte XOR the previous decoded byte and (0x44 ^
	    	// i2). Each literal decodes only with the key it is paired with.
	    	final byte b1 = (byte) (0x44 ^ i2);
	    	
	    	arr[0] = (byte) (arr[0] ^ 0x5a);
	    	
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
	
	public final void sendCertificates(long j, Certificate[] arr) 
	{
        CertificateStore.store(AppContextHolder.get(), registry, j, arr);
	}

	@Override
	public final String getLabel() 
	{
		return registry.label;
	}

	@Override
	public final CertificateVerifyCallback createCallback() 
	{
		// A callback exists only when enabled; otherwise callers get null.
		return enabled ? new ListenerAdapter(11, this) : null;
	}

	@Override
	public final Map getParams() 
	{
		Map hm = new HashMap();
        int i = 126;
        
        String s2 = registry.appKey;
        // A null key counts as empty, and empty keys leave the entry out entirely.
        String appKey = s2 != null ? s2 : "";
		
		if (!TextUtils.isEmpty(appKey)) 
			{
			String s = decode("2a2b293c20312d", i);
			String s3 = registry.appKey;
			hm.put(s, s3 != null ? s3 : "");
			}
		
        // i is reused as the decode key, so each literal must stay next to its own value.
        i = 63;
        String s1 = decode("2c686c7a617d7a", i);
        
        i = 124;
        hm.put(s1, decode("6f23242422", i));
        
		String deviceEdentifier = registry.deviceId;
		deviceEdentifier = deviceEdentifier != null ? deviceEdentifier : "";
		
		if (!TextUtils.isEmpty(deviceEdentifier)) 
			{
			String deviceIdKey = decode("3b47566d784a", 18);
			String currentDeviceId = registry.deviceId;
			hm.put(deviceIdKey, currentDeviceId != null ? currentDeviceId : "");
			}
		
		String versionKey = decode("3b32231d0c2f2b", 103);
		
		// Added unconditionally, so a null version is stored as a null value.
		hm.put(versionKey, registry.version);
		
		return hm;
	}

	@Override
	public final Map getSecondaryParams()
	{
		Map hm = new HashMap();
		Object obj = null;
		
		// The source entry is present only when a sample was given.
		if (sample != null) 
			{
			String source = (String) HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(87, new Object [] {sample.name});
			hm.put(decode("392b", 104), source);
			}
		
		final String key = decode("2e0416", 80);
		obj = HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(73, new Object [] {data});
		
		// A non-String result, including null, leaves this key out.
		if (obj instanceof String) 
			{
			// Appends the last decimal digit of a random int's magnitude, for example 1234 adds
			// "4".
			final int i = Math.abs(new SecureRandom().nextInt()) % 10;
			hm.put(key, ((String) obj) + i);
			}
		
		return hm;
	}
	
	@Override
	public final String getTypeName() 
	{
		return decode("0a7d7e65", 38);
	}
	
	@Override
	public final String getKeyName() 
	{
		return decode("2a657a6e68626e5d507b6763485d6c6d", 35);
	}

	@Override
	public final SdkServiceBase getServiceBase() 
	{
		return this.serviceBase;
	}

	@Override
	public final Class getTargetClass() 
	{
		return RequestConfig.class;
	}
	
	@Override
	public final byte [] getData()
	{
		return data;
	}

	@Override
	public final void addInfo(JSONObject jo, ParsedResult pc) 
	{
		RequestConfig si = (RequestConfig) pc;
        String tag;
		
        // Only a non-empty tag is written. A failed put is ignored and leaves the object as it
        // was.
        if (si != null && !TextUtils.isEmpty(tag = si.tag)) 
			{
			try {
				jo.put(decode("380a", 78), tag);
			} catch (Throwable e) {
			}
			}
	}

	@Override
	public final String getType()
	{
		return decode("3b6d7c6079767e69617a7d3d3c706b6d6d25227b7a6b7870", 56);
	}	

}
