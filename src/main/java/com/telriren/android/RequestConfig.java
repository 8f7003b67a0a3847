/*
 * Data holder implementing Marker whose five public fields each carry a FieldTag string, plus a
 * private decode helper tagged SourceTag that restores text from hex with its own first-byte mask
 * and salt key.
 */
package com.telriren.android;

public class RequestConfig implements Marker {
    @FieldTag("SN:92:5a7b706c")
    public String key;
    @FieldTag("SN:110:5b")
    public ConnectionConfig connection;
    @FieldTag("SN:97:4c475852577b71")
    public String label;
    @FieldTag("SN:117:595d")
    public String prefix;
    @FieldTag("SN:9:5c")
    public String tag;

    @SourceTag
    private static String decode(String str, int salt) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];

            // A character outside lowercase hex gives indexOf -1, which yields a wrong byte rather
            // than an exception.
            for (int i = 0; i < len; i++) {
                int index = i * 2;
                bytes[i] = (byte) (
                        ("0123456789abcdef".indexOf(chars[index]) << 4)
                                | "0123456789abcdef".indexOf(chars[index + 1])
                );
            }

            int key = salt ^ 0x3d;
            bytes[0] = (byte) (bytes[0] ^ 0x38);

            // Each byte is restored from the already-restored previous one, so decoding has to run
            // left to right.
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ key);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception ignored) {
            return "";
        }
    }
}
