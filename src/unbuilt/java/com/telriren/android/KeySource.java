package com.telriren.android;

/** Supplies a value built from two encoded names. */
public final class KeySource implements InfoSource {

    /**
     * getCodes returns this array itself, so a caller that changes it changes it for every later
     * call.
     */
    public final int[] keys = {0, 1};

    /** Hex-decodes the string and undoes a chained XOR derived from the key. */
    public static String decode(final String hex, final int key) {
        try {
            final String p = "0123456789abcdef";
            final char[] c = hex.toCharArray();
            final byte[] b = new byte[c.length / 2];
            for (int i = 0; i < b.length; i++)
                b[i] = (byte) ((p.indexOf(c[i * 2]) << 4) | p.indexOf(c[i * 2 + 1]));
            byte k = (byte) (key ^ 0x62);
            byte prev = (byte) (b[0] ^ 0x5b);
            b[0] = prev;
            for (int i = 1; i < b.length; i++) {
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
        return ObfuscatedStrings.concat(decode("6e0c0b0b0d", 117), decode("3a23263a312a21", 78));
    }

    @Override
    public final int[] getCodes() { return keys; }
}
