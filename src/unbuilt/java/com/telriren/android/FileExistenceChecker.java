package com.telriren.android;

import java.io.File;

public final class FileExistenceChecker implements InfoSource {
    /**
     * Output is built from array indices, so reordering or inserting entries changes every
     * reported number and moves the inverted rule that get() applies to index 7.
     */
    public static final String[] PATHS = {
            decode("771b4d4d40564f0504424c0a04424c467b754b4a47444b7b7c464050557f69534f5f1c1a5b", 66),
            decode("777e28287e7c362a3a080924312024", 39),
            decode("771046464b5d440e01474b0d1258445414114e51534f", 73),
            decode("775913014b4e0e1e1a1c03494c061a0a03", 23),
            decode("773f75672d2a607c6c5e5b6d6d61", 113),
            decode("77713b296366263632342b617238312d27", 63),
            decode("7772382a6065253531372862743a2b2f3e3a363302013b322e24", 60),
            decode("770a5c5c0a1d5745495c50400a0a5c5c51475e141a45530c1a455313491a455345424142080a46545b53515f6e6a40517b6f424142", 83),
            decode("77520404091f064c4305094f400104181337156e530c1311", 11),
            decode("77693f3f32243d77783e327477313f24282c2a2e336c6837282a", 48),
            decode("777e282825332a606127296f61272924343f242f726e747f3e", 39),
            decode("770e585855435a101f5955130a4c5558444f444e53", 87),
            decode("774f191914021b515e181452511719020e0a0c081503", 22),
            decode("775006060b1d044e41070b4d4d0d1b59510e1113", 9),
            decode("774016161b0d145e51171b5d471c3e077c411e0103", 25),
            decode("776e383835233a707f39357379242f343f627e676f302f2d", 55),
            decode("7757190909521d5012050c0a1b091e140441421e0103", 25),
            decode("776a2434346f62222d232c627a383c7e7a366d63232c2a24282527232a3b", 36),
            decode("775812004a4a071e041e150504", 22),
            decode("777f35276d6d2039232b26242233", 49),
            decode("77491f1f12041d57581e12545d171e020e16070312161a1f", 16)
    };

    public final int[] ids = {84};

    // Decodes an obfuscated hex-encoded string constant.
    public static String decode(String s, int key) {
        try {
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int hi = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2 + 1]) | hi);
            }
            // The constants are specific to this class and do not match the other decode methods.
            byte mask = (byte) (key ^ 5);
            byte prev = (byte) (bytes[0] ^ 0x58);
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ mask);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final int[] getIds() {
        return this.ids;
    }

    @Override
    public final Object get() {
        // Returns "" when nothing is flagged; otherwise indices in ascending order, e.g. 2,
        // separator, 5 when entries 2 and 5 exist and entry 7 is present.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < PATHS.length; i++) {
            // Entry 7 is reported when it is missing, all others when they exist.
            if (new File(PATHS[i]).exists()) {
                if (i != 7) {
                    // Only indices after the first get a leading separator.
                    sb.append(sb.length() > 0 ? decode("74", 101) + i : Integer.valueOf(i));
                }
            } else if (i == 7) {
                // This separator is decoded from a different input than the one above; both must
                // decode to the same text to keep the output uniform.
                sb.append(sb.length() > 0 ? decode("74", 59) + i : Integer.valueOf(i));
            }
        }
        return sb.toString();
    }
}
