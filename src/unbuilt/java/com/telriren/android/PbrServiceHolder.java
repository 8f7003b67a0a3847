/*
 * Passes a class name, decoded from a constant at construction, together with the PB_RP interface
 * to ReflectiveLoader. The constructor declares ChainedClassNotFoundException, so callers must
 * handle it.
 */
package com.telriren.android;

import com.telriren.android.sdk.api.g99q9ggq99qgq9gq9q_PB_RP;

public class PbrServiceHolder extends ReflectiveLoader {
    public PbrServiceHolder() throws ChainedClassNotFoundException {
        super(decode("32141a5b421e1f1e1f08191e1202021e19585717120e051e1552440f1c1d0c001f191353514618505046180e5018500e0e50460e505036151a", 43), g99q9ggq99qgq9gq9q_PB_RP.class);
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    public static String decode(String s, int i) {
        try {
            char[] toCharArray = s.toCharArray();
            int length2 = s.length() / 2;
            byte[] bytes = new byte[length2];
            for (int i3 = 0; i3 < length2; i3++) {
                int length = i3 * 2;
                bytes[i3] = (byte) ((("0123456789abcdef".indexOf(toCharArray[length]) << 4) | "0123456789abcdef".indexOf(toCharArray[length + 1])));
            }
            // This uses the same scheme as the other decoders but with its own two constants, so a
            // string decodes correctly only here. Empty input throws on byte 0 and yields an empty
            // string.
            byte b = (byte) (i ^ 0x33);
            bytes[0] = (byte) (bytes[0] ^ 0x51);
            for (int i2 = 1; i2 < length2; i2++) {
                bytes[i2] = (byte) ((bytes[i2] ^ b) ^ bytes[i2 - 1]);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
