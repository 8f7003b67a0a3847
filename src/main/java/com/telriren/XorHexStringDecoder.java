/*
 * Turns a lowercase hex string into bytes and undoes a chained XOR whose key mixes xorPound with a
 * fixed constant. It reads the result as UTF-8 and gives an empty string on any failure.
 */
package com.telriren;

public abstract class XorHexStringDecoder {

    /**
     * 16进制解码
     * @param s 待解码字符串
     * @return 解码后字符串
     */
    public static String decode(int xorPound, String s) {

        try {
            // 16进制转16进制字节数组
            int len = s.length() / 2;
            byte[] byteArray = new byte[len];
            char[] charArray = s.toCharArray();

            // Each pair of characters makes one byte: "7f" gives 7 << 4 | 15 = 0x7f. An odd
            // trailing character is dropped. A character outside the lowercase table gets -1 from
            // indexOf rather than raising an error.
            for (int i = 0; i < len; i++) {
                int c1 = "0123456789abcdef".indexOf(charArray[i * 2]) << 4 ;
                int c2 = "0123456789abcdef".indexOf(charArray[i * 2 + 1]);
                byteArray[i] = (byte) (c1 | c2);
            }
            // XOR 解密
            byte xorByte = (byte)(xorPound ^ '6');
            byte res = (byte)(byteArray[0] ^ 'e');
            byteArray[0] = res;
            // Each output byte is the previous output XOR the input byte XOR xorByte. So every
            // byte depends on all bytes before it, and decoding has to run left to right.
            for(int i = 1; i < len; i++) {
                res = (byte) (res ^ byteArray[i] ^ xorByte);
                byteArray[i] = res;
            }
            return new String(byteArray, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
