package com.telriren.android;

/**
 * 拼接请求的两个字段并附加摘要编码结果。
 */
public abstract class MessageFormatter {
    /**
     * 解码混淆字符串
     */
    public static String decode(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] charArray = encoded.toCharArray();
            byte[] bArray = new byte[length];
            for(int i = 0; i < length; ++i) {
                int offset = i * 2;
                bArray[i] = (byte)(("0123456789abcdef".indexOf(charArray[offset]) << 4) | "0123456789abcdef".indexOf(charArray[offset + 1]));
            }
            // Each byte is XORed with the previous result and a key-derived mask. Null or empty
            // input throws inside and returns an empty string, and an odd trailing hex digit is
            // ignored.
            byte mask = (byte)(key ^ 0x6e);
            byte current = (byte)(bArray[0] ^ 0x55);
            bArray[0] = current;
            for(int i = 1; i < length; ++i) {
                current = (byte)(current ^ bArray[i] ^ mask);
                bArray[i] = current;
            }

            return new String(bArray, "UTF-8");
        }
        catch(Exception e) {
            return "";
        }
    }

    public static String format(SignRequest request) {
        // The separator sits between prefix and suffix before encoding, so the digest covers both
        // fields.
        return decode("210b52571955", 117) + DigestUtil.encode(request.prefix + decode("78", 29) + request.suffix);
    }
}
