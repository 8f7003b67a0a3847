/*
 * Singleton that holds a random 12-character session id made once at construction, and passes
 * through network details from another singleton.
 */
package com.alibaba.sdk.android.httpdns.e;

import android.util.Log;

import java.util.Random;

public class a_2 {

    
	private String q;
	
	private a_2() {
		try {
			Random random = new Random();
			
			char[] dummy_id = new char[12];
			for (int i = 0; i < dummy_id.length; i++) {
				// nextInt(62) gives an index 0–61, so every character of the 62-symbol alphabet
				// can be picked.
				char name = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(62));
				dummy_id[i] = name;
			}
			
			q = new String(dummy_id);
		} catch (Exception e) {
			Log.d("SessionTrackMgr", e.getMessage(), e);
		}
	}
	
	public static a_2 a() {
		return a_3.b();
	}

	public String getSessionId() {
	    return this.q;
	}

	public String h() {
		return com.alibaba.sdk.android.httpdns.c.a_2.a().h();
	}

	public String k() {
		// Network types 1–4 map to labels, and any other code gives "unknown".
		switch (com.alibaba.sdk.android.httpdns.c.a_2.a().getNetworkType()) {
			case 1:
				return "wifi";
			case 2:
				return "2g";
			case 3:
				return "3g";
			case 4:
				return "4g";
		}
		return "unknown";
	}


    /**
     * Holder class: the JVM builds the single instance on first call to b().
     */
    public static final class a_3 {
        private static final a_2 a = new a_2();

        public static a_2 b() {
            return a;
        }
    }
}
