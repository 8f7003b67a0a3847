package com.telriren.android;

import android.text.TextUtils;

/**
 * Holds the remote config and the settings. Each check() returns a message for the first missing
 * item, or null when all is set.
 */
public class ConfigProvider implements Marker {
    @SourceLocation("SN:105:36")
    public RemoteConfig remoteConfig;

    public static final class Settings2 implements Marker {
        @SourceLocation("SN:95:08")
        public long time;

        @SourceLocation("SN:47:0260")
        public String key;

        @SourceLocation("SN:14:02")
        public int count;

        @SourceLocation("SN:61:1161")
        public int id = -1;

        @SourceLocation("SN:6:074c")
        public String label = "";

        /**
         * Checks the required fields.
         *
         * @return null if all required fields are set
         */
        public final String check() {
            // The key is checked before the id, so when both are missing only the key message
            // comes back.
            if (TextUtils.isEmpty(key)) {
                return decode("2f442a26747264646e7f786d6827", 45);
            }
            // -1 is the starting value of id, so an id that was never assigned fails here, and so
            // does an explicit -1.
            if (id == -1) {
                return decode("2f066877253a2c36313073732a2e326c", 111);
            }
            return null;
        }

        @SourceTag
        private static String decode(String str, int seed) {
            try {
                int len = str.length() / 2;
                char[] chars = str.toCharArray();
                byte[] data = new byte[len];
                for (int i = 0; i < len; i++) {
                    int off = i * 2;
                    int high = "0123456789abcdef".indexOf(chars[off]);
                    int low = "0123456789abcdef".indexOf(chars[off + 1]);
                    data[i] = (byte) ((high << 4) | low);
                }
                // Hex pairs become bytes. The first byte is XORed with a fixed constant, and each
                // later byte with the previous result and a seed-derived key. For example, seed 45
                // gives key 0x2d ^ 0x48 = 0x65. An empty input throws on data[0] and yields "".
                byte key = (byte) (seed ^ 0x48);
                byte last = (byte) (data[0] ^ 0x61);
                data[0] = last;
                for (int i = 1; i < len; i++) {
                    last = (byte) (last ^ data[i] ^ key);
                    data[i] = last;
                }
                return new String(data, "UTF-8");
            } catch (Exception ignore) {
            }
            return "";
        }
    }

    /**
     * Checks that the settings are present.
     *
     * @return null if the settings are set
     */
    public final String check() {
        // Only the presence of settings is checked here. Its own fields are checked by
        // Settings2.check().
        if (settings == null) {
            return decode("1b6d030d4e4c4a5a4c1f0f404d44434205", 38);
        }
        return null;
    }

    @SourceTag
    private static String decode(String str, int seed) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int off = i * 2;
                int high = "0123456789abcdef".indexOf(chars[off]);
                int low = "0123456789abcdef".indexOf(chars[off + 1]);
                data[i] = (byte) ((high << 4) | low);
            }
            byte key = (byte) (seed ^ 0x6a);
            byte last = (byte) (data[0] ^ 0x55);
            data[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ data[i] ^ key);
                data[i] = last;
            }
            return new String(data, "UTF-8");
        } catch (Exception ignore) {
        }
        return "";
    }

    @SourceLocation("SN:84:343c")
    public Settings2 settings;
}
