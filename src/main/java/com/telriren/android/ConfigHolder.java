/*
 * Holds a set of tagged configuration values and checks that three required strings are present.
 * checkConfig tests appKey, endpoint and secret in that order and returns a decoded message for
 * the first one that is null or empty, or null when all three are set. Each message comes from the
 * private decoder, which turns hex text into bytes and then undoes a chained XOR.
 */
package com.telriren.android;

import android.text.TextUtils;

public class ConfigHolder implements Marker {
    @FieldTag("SN:25:183c0c0420362d3136")
    public String appKey;
    @FieldTag("SN:103:0a524d47426e64")
    public String endpoint;
    @FieldTag("SN:38:1a")
    public String vendor;
    @FieldTag("SN:57:1f1816160003150d112d3a")
    public String secret;
    @FieldTag("SN:78:1d")
    public ConnectionConfig connection;
    @FieldTag("SN:19:1c272c30")
    public String region;
    @FieldTag("SN:32:1f1b")
    public String channel;
    @FieldTag("SN:51:1a1c0e02171b2a260705252d11000a")
    public int timeoutMs;

    /**
     * A null result means the config passed, so callers must treat any non-null result as the
     * error text; only the first missing field is reported.
     */
    public final String checkConfig() {
        if (TextUtils.isEmpty(appKey)) {
            return decode("1805353d190f14080f4047145d4015170e", 16 + 16);
        }
        if (TextUtils.isEmpty(endpoint)) {
            return decode("0a627d77725e543d30632a37626079", 67 + 20);
        }
        if (TextUtils.isEmpty(secret)) {
            return decode("1f737d7d6b687e667a46513835662f3267657c", 39 + 43);
        }
        return null;
    }

    // 十六进制解码后逐字节异或还原字符串
    @SourceTag
    private static String decode(String encoded, int key) {
        try {
            // Two hex digits make one byte, so a trailing odd digit is dropped; only lowercase hex
            // digits are matched by the lookup string.
            int len = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] buf = new byte[len];
            for (int i = 0; i < len; i++) {
                int h = "0123456789abcdef".indexOf(chars[i * 2]);
                int l = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                buf[i] = (byte) ((h << 4) | l);
            }
            // The mask comes from key and the first byte from a fixed constant, and each later
            // byte is XORed with the byte decoded just before it, so decoding must run front to
            // back.
            byte m = (byte) (0x2e ^ key);
            byte p = (byte) (buf[0] ^ 0x7e);
            buf[0] = p;
            for (int i = 1; i < len; i++) {
                p = (byte) (buf[i] ^ p ^ m);
                buf[i] = p;
            }
            return new String(buf, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
