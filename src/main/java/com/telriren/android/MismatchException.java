package com.telriren.android;

import java.util.Arrays;

/**
 * Unchecked, so callers need not declare it.
 */
public final class MismatchException extends RuntimeException {

    public MismatchException(String name, String[] expected, String[] actual) {
        // The message joins name, expected and actual with four decoded fragments. Arrays.toString
        // renders a null array as "null" without throwing.
        super(decode("6e221417064a400f155a480109044a09", 50) + name + decode("0a2522400f2c28222d686a25316436", 16) + Arrays.toString(expected) + decode("0168267365302b6566713d226d7e7f6e3a7e", 88) + Arrays.toString(actual) + decode("03", 59));
    }

    // Hex-decodes the input, then undoes a chained XOR byte by byte.
    public static String decode(String p0, int p1) {
        try {
            int len = p0.length() / 2;
            char[] chars = p0.toCharArray();
            String chip = "0123456789abcdef";
            byte[] data = new byte[len];
            int i = 0;
            
            while (i < len) {
                int hi = (chip.indexOf(chars[i * 2]) << 4) | chip.indexOf(chars[i * 2 + 1]);
                data[i] = (byte) hi;
                i++;
            }

            // Here k = p1 ^ 60 and the first byte is XORed with 45. These differ from the other
            // decode methods, so literals cannot move between classes.
            byte k = (byte) (p1 ^ 60);
            byte prev = data[0];
            byte chk = (byte) (prev ^ 45);
            data[0] = chk;
            int j = 1;
            while (j < len) {
                byte d = data[j];
                byte enc = (byte) (chk ^ d ^ k);
                data[j] = enc;
                chk = enc;
                j++;
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
