package com.telriren.android;

public final class EnvironmentHolder {
    public final SdkServiceBase service;

    public EnvironmentHolder(SdkServiceBase service) {
        this.service = service;
    }

    // Decodes an obfuscated hex-encoded string constant.
    public static String decode(String s, int key) {
        try {
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int hi = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2 + 1]) | hi);
            }
            // These two constants differ from those in the other decode methods, so a string
            // encoded for this class decodes correctly only here.
            byte mask = (byte) (key ^ 0x69);
            byte prev = (byte) (bytes[0] ^ 0x77);
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ mask);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
