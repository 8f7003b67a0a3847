package com.telriren.android;

import com.telriren.android.sdk.api.PB_WF;

/**
 * Repository built from a decoded name and PB_WF; construction can throw SettingsLoadException.
 */
public class SessionSettings extends SessionRepository {

    public SessionSettings() throws SettingsLoadException {
        super(decode("13222c6d74282928293e2f28243434282f6e6121243833282364773021212e2926276f67702e6666702e38662e663838667038666600263f", 70), PB_WF.class);
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decode(String hexText, int seed) {
        try {
            byte[] bytes = new byte[hexText.length() / 2];
            char[] hexChars = hexText.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hexChars[(i * 2) + 1]) | high);
            }
            // Decode constants differ from the other classes, so encoded strings are not
            // interchangeable. Empty input returns "".
            byte key = (byte) (seed ^ 104);
            byte previous = (byte) (bytes[0] ^ 112);
            bytes[0] = previous;
            for (int i = 1; i < bytes.length; i++) {
                previous = (byte) ((previous ^ bytes[i]) ^ key);
                bytes[i] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
