/*
 * Turns a numeric setting into a boolean: get reads the setting through SettingsIdHelper, uses a
 * decoded fallback when the read gives null, and reports whether the number is non-zero. decode is
 * the string helper used for the setting name and the fallback, and getKeys exposes the fixed key
 * list.
 */
package com.telriren.android;

import android.content.Context;

/** Reads a numeric setting and reports whether it is non-zero. */
public final class EnabledFlagProvider extends AbstractDataProvider {

    public final int[] keys = {85};

    public EnabledFlagProvider(final Context context) {
        super(context);
    }

    /** Hex-decodes the string and undoes a chained XOR derived from the key. */
    public static String decode(final String hex, final int key) {
        // Uppercase or non-hex characters give indexOf -1 and spoil the byte, a trailing odd
        // character is ignored, and an empty input fails on b[0], so it returns "".
        try {
            final String p = "0123456789abcdef";
            final char[] c = hex.toCharArray();
            final byte[] b = new byte[c.length / 2];
            for (int i = 0; i < b.length; i++)
                b[i] = (byte) ((p.indexOf(c[i * 2]) << 4) | p.indexOf(c[i * 2 + 1]));
            byte k = (byte) (key ^ 0x73);
            byte prev = (byte) (b[0] ^ 0x14);
            b[0] = prev;
            for (int i = 1; i < b.length; i++) {
                // Each output byte depends on the one before it, so one wrong byte spoils
                // everything after it.
                prev = (byte) (prev ^ b[i] ^ k);
                b[i] = prev;
            }
            return new String(b, "UTF-8");
        } catch (final Exception e) {
            return "";
        }
    }

    @Override
    public final Object get() {
        final String value = SettingsIdHelper.decode(
                this.context,
                decode("790f0105393e0e010f18100b0c", 126)
        );
        final String defaultValue = decode("24", 115);
        final String flag = value != null ? value : defaultValue;
        // A value that is not an integer makes parseInt throw, and that exception reaches the
        // caller of get.
        return Integer.parseInt(flag) != 0;
    }

    @Override
    public final int[] getKeys() { return keys; }
}
