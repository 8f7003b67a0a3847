package com.telriren.android;

import com.telriren.android.sdk.api.ModuleApi;

public class SessionConfigurator extends ReflectiveLoader {
    public SessionConfigurator() throws SettingsLoadException {
        // Hands the decoded string and ModuleApi to the reflective loader; construction fails with
        // SettingsLoadException whenever the superclass throws it.
        super(decode("015d53120b575657564150575b4b4b5750111e5e5b474c575c1b0c475a4c4d4c0d180f5119190f51471951194747190f4719197f5d4c", 33), ModuleApi.class);
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from pNum.
    public static String decode(String s, int pNum) {
        String decodeResult;
        int i = 1;
        try {
            int length = s.length() / 2;
            String hexDigits = "0123456789abcdef";
            char[] chars = s.toCharArray();
            byte[] result = new byte[length];
            for (int index = 0; index < length; index++) {
                int next = index * 2;
                byte high = (byte) (hexDigits.indexOf(chars[next]) << 4);
                result[index] = (byte) (hexDigits.indexOf(chars[next + 1]) | high);
            }
            // The first byte is XORed with 98, later bytes with the previous decoded byte and pNum
            // ^ 112; empty or malformed input returns "".
            byte key = (byte) (pNum ^ 112);
            byte prev = (byte) (result[0] ^ 98);
            result[0] = prev;
            while (i < length) {
                prev = (byte) ((result[i] ^ prev) ^ key);
                result[i] = prev;
                i++;
            }
            decodeResult = new String(result, "UTF-8");
        } catch (Exception e) {
            decodeResult = "";
        }
        return decodeResult;
    }
}
