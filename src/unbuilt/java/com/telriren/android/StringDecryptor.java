package com.telriren.android;

// 运行期解密十六进制编码的字符串。
public class StringDecryptor {
    /**
     * Uses the same chained XOR as the other decoders, but with 0x5B on the first byte and 0x79
     * mixed into the key. Empty input returns an empty string.
     */
    public static String decode(String str, int key) {
        try {
            int len = str.length() / 2;
            char[] arr = str.toCharArray();
            byte[] dec = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                dec[i] = (byte)(("0123456789abcdef".indexOf(arr[pos]) << 4) |
                                 "0123456789abcdef".indexOf(arr[pos + 1]));
            }
            byte k2 = (byte)(key ^ 0x79);
            byte tmp = (byte)(dec[0] ^ 0x5B);
            dec[0] = tmp;
            for (int i = 1; i < len; i++) {
                tmp = (byte)(tmp ^ dec[i] ^ k2);
                dec[i] = tmp;
            }
            return new String(dec, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
