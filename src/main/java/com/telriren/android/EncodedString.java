package com.telriren.android;

public class EncodedString {
    public static String getValue() {
        String result;
        try {
            // The 78 hex characters give exactly 39 bytes. The count 39 appears three times and
            // must match the literal's length.
            char[] keyChars = "203c4a4a0a564a4e005f4a4c1f1e0a564a4e49035f4a4c4a4d4f5e5d582b21575e2e3c485c5c4c".toCharArray();
            byte[] result2 = new byte[39];
            for (int k = 0; k < 39; k++) {
                int keyCharAsciiIndex = k * 2;
                result2[k] = (byte) ("0123456789abcdef".indexOf(keyChars[keyCharAsciiIndex]) << 4 | "0123456789abcdef".indexOf(keyChars[keyCharAsciiIndex + 1]));
            }
            byte initKey = (byte) 'J';
            result2[0] = (byte) (result2[0] ^ '~');
            for (int i33 = 1; i33 < 39; i33++) {
                result2[i33] = (byte) (result2[i33] ^ result2[i33 - 1] ^ initKey);
            }
            result = new String(result2, "UTF-8");
        } catch (Exception e2) {
            // Any failure yields an empty string instead of propagating.
            result = "";
        }
        return result;
    }
}
