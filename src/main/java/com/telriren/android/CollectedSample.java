package com.telriren.android;

/**
 * Immutable record of one sensor reading. All fields are set once in the constructor.
 */
public final class CollectedSample {
    public final int flags;
    public final String sensorData;
    public final long timestamp;
    public final int type;
    public final String typeDesc;

    public CollectedSample(String sensorData, long timestamp, int type, int flags, String typeDesc) {
        this.sensorData = sensorData;
        this.timestamp = timestamp;
        this.type = type;
        this.flags = flags;
        this.typeDesc = typeDesc;
    }

    // Decodes an obfuscated hex string: each byte is chained with the previous one and a key derived from the seed.
    public static String decode(String encoded, int seed) {
        try {
            int byteCount = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] raw = new byte[byteCount];
            for (int i = 0; i < byteCount; i++) {
                raw[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[(i * 2) + 1]));
            }
            // The scheme is the same as AbstractInfoCollector.decode, but the key and first-byte
            // constants differ. A string encoded for one class does not decode correctly with the
            // other.
            byte key = (byte) (seed ^ 41);
            byte prev = (byte) (raw[0] ^ 16);
            raw[0] = prev;
            for (int i2 = 1; i2 < byteCount; i2++) {
                byte b = (byte) ((prev ^ raw[i2]) ^ key);
                raw[i2] = b;
                prev = b;
            }
            return new String(raw, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
