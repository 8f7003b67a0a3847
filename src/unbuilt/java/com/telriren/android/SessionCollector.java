package com.telriren.android;

import com.telriren.android.sdk.api.LocationApi;

public class SessionCollector extends ReflectiveLoader {

    public SessionCollector() throws ReflectiveLoaderException {
        // The loader target name is decoded from a fixed hex string when the object is
        // constructed.
        super(decode("2a0907465f030203021504030f1f1f0304454a0a0f131803084f4706090710180304454c5b054d4d5b05134d054d13134d5b134d4d2b1d0e", 65), LocationApi.class);
    }

    /**
     * Decodes hex pairs into bytes and XORs each byte with the previous decoded byte and a
     * key-derived byte. An odd trailing character is ignored. Input shorter than two characters
     * fails on bytes[0] and returns an empty string.
     */
    public static String decode(String s, int key) {
        try {
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int v = ("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) v;
            }
            // For key 65, 0x41 ^ 0x44 gives 0x05.
            byte keyByte2 = (byte) (key ^ 0x44);
            byte prev = (byte) (bytes[0] ^ 0x49);
            bytes[0] = prev;
            for (int j = 1; j < len; j++) {
                byte cur = bytes[j];
                prev = (byte) (cur ^ keyByte2 ^ prev);
                bytes[j] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
