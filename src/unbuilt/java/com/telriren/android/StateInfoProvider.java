package com.telriren.android;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public final class StateInfoProvider extends AbstractDataProvider implements TokenProvider {
    public StateInfoProvider(Context ctx, CacheConfig config) {
        super(ctx, config);
    }

    /** Decodes a hex string whose bytes are chained together with XOR. */
    public static String decode(String hex, int seed) {
        try {
            int len = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[i * 2 + 1]));
            }
            // Uses the same scheme as the other decoders but with constants 0x2e and 0x56. A
            // string encoded for one decoder does not decode correctly with another.
            byte k = (byte) (seed ^ 0x2e);
            bytes[0] = (byte) (bytes[0] ^ 0x56);
            for (int j = 1; j < len; j++) {
                bytes[j] = (byte) (bytes[j] ^ k ^ bytes[j - 1]);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override // com.telriren.android.TokenProvider
    public final String getTag() {
        // The tag is the two bytes decoded from a fixed hex string.
        return decode("2027", 18);
    }

    @Override // com.telriren.android.AbstractDataProvider
    public final Object get() {
        ConcurrentHashMap concurrentHashMap = SecureInitializer.store;
        // The value decoded from a single byte is returned only while SecureInitializer.enabled is
        // set. Otherwise the result is the empty string.
        if (SecureInitializer.enabled.get()) {
            return decode("67", 13);
        }
        return "";
    }
}
