package com.telriren.android;

/**
 * Configuration bean filled by JsonBeanMapper; JSON keys are encoded in the
 * FieldTag values and decoded by decodeWith.
 */
public class RemoteConfig {

    /**
     * Each JSON key comes from the tag, with the id selecting the decoding mask, so renaming a
     * field never changes its key. Keys that are absent or null keep these initial values.
     */
    @FieldTag("SN:53:64180f18")
    public EnvironmentChecker checker;

    @FieldTag("SN:30:703237222e28")
    public int retryCount = 0;

    @FieldTag("SN:27:602f34")
    public long lastUpdate = 0L;

    @FieldTag("SN:90:787c74")
    public String session = "";

    @FieldTag("SN:97:635b5d")
    public int level = -1;

    @FieldTag("SN:56:700015")
    public int priority = -1;

    @FieldTag("SN:17:652a")
    public String host = "";

    @FieldTag("SN:32:751e")
    public String path = "";

    @FieldTag("SN:10:702424")
    public String token = "";

    @FieldTag("SN:91:7a737844546e")
    public boolean enabled = false;

    @FieldTag("SN:113:7a59527b7d58")
    public double threshold = 1.0E-4;

    @FieldTag("SN:44:6401160112")
    public long deadline = -1L;

    /**
     * Decodes a hex string with a chained XOR keyed by the given value; found by
     * JsonBeanMapper through the RuntimeMarker annotation.
     */
    @RuntimeMarker
    private static String decodeWith(String hex, int key) {
        try {
            final int len = hex.length() / 2;
            // The per-tag id is mixed into the mask, so the same hex decodes differently under
            // different ids.
            final int mask = key ^ 0x2b;
            char[] chars = hex.toCharArray();
            byte[] raw = new byte[len];
            for (int i = 0; i < len; i++) {
                int hi = "0123456789abcdef".indexOf(chars[i * 2]);
                int lo = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                raw[i] = (byte) ((hi << 4) | lo);
            }
            // Bytes after the first depend on the previous decoded byte, so they must be decoded
            // in order.
            byte prev = (byte) 22;
            raw[0] = (byte) (raw[0] ^ prev);
            prev = raw[0];
            for (int i = 1; i < len; i++) {
                byte stored = raw[i];
                byte decoded = (byte) (stored ^ prev ^ mask);
                raw[i] = decoded;
                prev = decoded;
            }
            return new String(raw, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
