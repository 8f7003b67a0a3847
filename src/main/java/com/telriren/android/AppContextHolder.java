package com.telriren.android;

import android.app.Application;
import android.content.Context;

/**
 * Process-wide holder for the application context.
 */
public class AppContextHolder {
    public static volatile boolean initialized;
    public static Context sAppContext;

    public static void init(Context context) {
        // Double-checked so that the first context is kept. Later init calls change nothing except
        // setting initialized.
        if (sAppContext == null) {
            synchronized (AppContextHolder.class) {
                if (sAppContext == null) {
                    sAppContext = context.getApplicationContext();
                }
            }
        }
        initialized = true;
    }

    public static synchronized Context getContext() {
        // Until init runs, each call resolves the context again by reflection and may store null.
        if (!initialized) {
            sAppContext = fetchApplicationContext();
        }
        return sAppContext;
    }

    // Resolves the application context through reflection.
    public static synchronized Context fetchApplicationContext() {
        // Any failure, including a null application, yields null.
        try {
            Class<?> cls = Class.forName(decode("0b42475b504b4007025c4d13226f5a50525250406071575a4948", 122));
            Object instance = cls.getMethod(decode("09011017001c0d2235000a08080a1a3a2b0d001312", 32), new Class[0]).invoke((Object) null, new Object[0]);
            Object application = cls.getMethod(decode("0d0d1e3a3e0f130a050d1a12090e", 56), new Class[0]).invoke(instance, new Object[0]);
            if (application != null) {
                return ((Application) application).getApplicationContext();
            }
        } catch (Throwable th) {
        }
        return null;
    }

    /**
     * Same scheme as ResourceExtractor.decode, but the first byte is XORed with 106 and the rest
     * with seed ^ 55 (seed 122 gives 77).
     */
    public static String decode(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                bytes[index] = (byte) ((("0123456789abcdef".indexOf(chars[pos + 1]) & 255) | (("0123456789abcdef".indexOf(chars[pos]) << 4) & 240)));
            }
            byte key = (byte) (seed ^ 55);
            bytes[0] = (byte) (bytes[0] ^ 106);
            for (int index = 1; index < length; index++) {
                bytes[index] = (byte) ((bytes[index] ^ bytes[index - 1]) ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

}
