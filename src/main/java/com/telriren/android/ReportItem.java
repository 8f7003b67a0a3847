package com.telriren.android;

/**
 * Immutable record of a code, a message and whether the item is fatal.
 */
public final class ReportItem 
{
	public final int code;
	public final String message;
	
	public final boolean fatal;
	
	public ReportItem(int code, String message, boolean fatal) 
	{
		this.code = code;
		this.message = message;
		this.fatal = fatal;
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
	    	
	    	// Rule: first byte XOR 0x19, each later byte XOR the previous decoded byte and (0x4b ^
	    	// i2). Invalid input returns "".
	    	final byte b1 = (byte) (0x4b ^ i2);
	    	
	    	arr[0] = (byte) (arr[0] ^ 0x19);
	    	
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
