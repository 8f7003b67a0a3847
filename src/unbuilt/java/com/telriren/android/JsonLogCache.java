package com.telriren.android;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide cache of JSON text, one entry per error key, with entries for the same key joined
 * into one string.
 */
public class JsonLogCache 
{
	public static final ConcurrentHashMap cache = new ConcurrentHashMap();

	/**
	 * If the put fails, the stored entry is an empty object.
	 */
	public static final void put(LoadErrors re, String value) 
	{
		JSONObject jo = new JSONObject();
		
		String key = decode("596477616f72", 116);
		
		try {
			jo.put(key, value);
		} catch (JSONException e) {
			e.toString();
		}
		
		put(re, jo);
	}
	
	public final static void put(LoadErrors re, JSONObject jo)
	{
        String cached = (String) cache.get(re.key);
        
        // The first entry for a key is stored as is.
        if (TextUtils.isEmpty(cached))
        	{
        	cache.put(re.key, jo.toString());
        	return;
        	}
        
        String object = jo.toString();
        
        // An object whose text already appears in the cached string is skipped. Otherwise it is
        // appended after a separator.
        if (!cached.contains(object)) 
        	{
			StringBuilder sb = TextBuilder.create(cached)
					.append(decode("074e", 69)).append(object);
        	
        	cache.put(re.key, sb.toString());
        	}
	}
	
	/**
	 * Builds the message, class name and first stack frame whose class contains the tag. With no
	 * match, the frame key is absent, and any failure gives an empty object.
	 */
	public static final JSONObject toJson(Throwable e2t) 
	{
		String cacheTag = decode("48161859401c1d1c1d0a1b1c1000001c1b5a5515100c071c17", 29);
		
		try {
			JSONObject jo = new JSONObject();
			
			String key = decode("595a495f514c", 74);
			// A null message leaves this key out, since org.json removes a key when given null.
			jo.put(key, (String) e2t.getLocalizedMessage());
			key = decode("5f4e4a56", 68);
			jo.put(key, (Object) e2t.getClass().getName());
			
			key = decode("58180a1d17", 24);
			
			StackTraceElement [] arr = e2t.getStackTrace();
			
			for (int i = 0; i < arr.length; i++) 
				{
				StackTraceElement stackTraceElement = arr[i];
				if (stackTraceElement.getClassName().contains(cacheTag)) 
					{
	                jo.put(key, stackTraceElement.toString());
	                break;
					}
				}
			
			return jo;
		} catch (Throwable e) {
			return new JSONObject();
		}
	}

	/**
	 * Merges the cached entries field by field into one JSON object.
	 */
	public static String summarize() 
	{
		String value = "";
		
		if (cache.size() == 0)
			{
			return value;					
			}
		
		synchronized (cache) 
			{
			Iterator iter = cache.values().iterator();
			
			JSONObject accumulator = new JSONObject();
			String svalue = null;
				
			while (iter.hasNext()) 
				{
				if (TextUtils.isEmpty(svalue = (String) iter.next()))
					{
					continue;
					}
				
				JSONObject each = null;
					
				// An entry that fails to parse is skipped without stopping the merge.
				try {
					each = new JSONObject(svalue);
						
					String stext;
					String scls;
					String smeth;
					
					stext = each.optString(decode("593221373924", 34));
					scls = each.optString(decode("5f515549", 91));
					smeth = each.optString(decode("584250474d", 66));
					
					String textValue = accumulator.optString(decode("596073656b76", 112));
					String classValue = accumulator.optString(decode("5f616579", 107));
					String methodValue = accumulator.optString(decode("580c1e0903", 12));
					
					// Keys differ per call, so every literal here must keep its own decode key.
					byte fromv = 125;
					
					// The first value is stored. Later values are appended with a separator unless
					// already contained as a substring.
					if (TextUtils.isEmpty(textValue))
						{
						accumulator.put(decode("596d7e68667b", fromv), stext);
						}
					else if (!textValue.contains(stext)) 
						{
						accumulator.put(decode("590615030d10", 22)
								, textValue + decode("57", 94) + stext);
						}
					
					if (TextUtils.isEmpty(classValue))
						{
						accumulator.put(decode("5f5e5a46", 84), scls);
						}
					else if (!classValue.contains(scls))
						{
						accumulator.put(decode("5f43475b", 73), classValue + decode("57", 68) + scls);
						}
					
					if (TextUtils.isEmpty(methodValue))
						{
						accumulator.put(decode("584153444e", 0x41), smeth);
						}
					else if (!methodValue.contains(smeth))
						{
						accumulator.put(decode("585e4c5b51", 94), methodValue + decode("57", 63) + smeth);
						}
				} catch (Exception e) {
				}
				}
			
            if (accumulator.length() == 0)
        		{
        		return value;
        		}
            
            // Fields still empty after merging are dropped.
            if (TextUtils.isEmpty(accumulator.optString(decode("593427313f22", 36))))
            	{
            	accumulator.remove(decode("595645535d40", 70));
            	}
            if (TextUtils.isEmpty(accumulator.optString(decode("5f000418", 10))))
        		{
        		accumulator.remove(decode("5f33372b", 57));
        		}
            
            if (TextUtils.isEmpty(accumulator.optString(decode("58594b5c56", 89))))
				{
            	accumulator.remove(decode("581f0d1a10", 31));
				}
			
			value = accumulator.toString();
			}
		
		return value;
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
	    	
	    	// Rule: first byte XOR 0x2b, each later byte XOR the previous decoded byte and (7 ^
	    	// i2).
	    	final byte b1 = (byte) (7 ^ i2);
	    	
	    	arr[0] = (byte) (arr[0] ^ 0x2b);
	    	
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
	
}
