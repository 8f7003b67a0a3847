package com.telriren.android;

/**
 * EnvironmentRiskCheck tests these names as one group. Three or more matches count as a single
 * signal.
 */
public class StringTable {
    public static final String[] names = new String[]{
            decode("080b05444b040f0a165c441e104a500d111014", 6),
            decode("08454b0a054a414458120a505e04065849554a41474e0913585f4e", 72),
            decode("080e00414e010a0f1359411b154f4209102a300003070c1e5558131405", 3),
            decode("08000e4f400f04011d57411d11141f1c1d1a0b564f0e01070905000b0405", 13),
            decode("083e30717e313a3f2369712b257f7d23322e313a3c35", 51)
    };

    public static String decode(String input, int seed) {
        try {
            int len = input.length() / 2;
            byte[] buf = new byte[len];
            char[] chars = input.toCharArray();
            for (int i = 0; i < len; i++) {
                buf[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4)
                        | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            // Chain key is seed ^ 0x01 and the first byte is XORed with 0x6B; seed 6 gives key
            // 0x07. The same input decodes differently in the other decode methods.
            byte xorKey = (byte) (seed ^ 0x01);
            buf[0] ^= 0x6B;
            for (int i = 1; i < buf.length; i++) {
                buf[i] = (byte) (buf[i] ^ buf[i - 1] ^ xorKey);
            }
            return new String(buf, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
