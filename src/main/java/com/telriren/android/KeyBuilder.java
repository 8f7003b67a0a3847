package com.telriren.android;

public abstract class KeyBuilder {

    /**
     * The result is tag + separator + digest(key + separator + data). Both separators come from
     * decode, which ignores its argument, so they are the same character.
     */
    public static String build(final String tag, final String key, final String data) {
        return TextBuilder.create(tag)
                .append(decode(45))
                .append(DigestUtil.hash(TextBuilder.create(key).append(decode(77)).append(data).toString())).toString();
    }

    // The argument is not used; the decoded byte uses a fixed key
    public static String decode(int passwd) {
        try {
            String pswd = "78";
            char[] secret_char = pswd.toCharArray();
            byte[] secret = new byte[(pswd.length() / 2)];
            secret[0] = (byte) ((byte) (("0123456789abcdef".indexOf(secret_char[0]) << 4) | "0123456789abcdef".indexOf(secret_char[1])));
            // There is one fixed input byte, so every call returns the same one-character string.
            secret[0] = (byte) (0x55 ^ secret[0]);
            return new String(secret, "UTF-8");
        } catch (Exception ex) {
            return "";
        }
    }

}
