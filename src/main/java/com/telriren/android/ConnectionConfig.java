package com.telriren.android;

public class ConnectionConfig {

    @FieldTag("SN:74:6c3c")
    public long connectTimeout = 72 * 3600;
    @FieldTag("SN:99:6a0e")
    public long readTimeout = -1;
    @FieldTag("SN:32:6a54")
    public int port = 443;

    @SourceTag
    private static String decode(String s, int key) {
        try {
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            // The per-byte key is key ^ 0x74. The first byte is only XORed with 0x1a. Short input
            // fails and returns an empty string.
            byte keyByte = (byte) (key ^ 0x74);
            byte prev = (byte) (bytes[0] ^ 0x1a);
            bytes[0] = prev;
            for (int j = 1; j < len; j++) {
                prev = (byte) (prev ^ bytes[j] ^ keyByte);
                bytes[j] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
