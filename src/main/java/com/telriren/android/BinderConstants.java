package com.telriren.android;

import android.os.Binder;

public abstract class BinderConstants extends Binder implements IRemoteCallback {
    /**
     * Decodes the fixed descriptor with built-in constants on every call, building a new String
     * each time, so compare results with equals. Any failure gives "".
     */
    public static String getDescriptor() {
        try {
            String input = "755a541517494a4f500b0b51465b5b1c314c71467b5b";
            int len = input.length();
            if (len == 0) return "";

            int byteLen = len / 2;
            String hexChars = "0123456789abcdef";
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[byteLen];

            for (int i = 0; i < byteLen; i++) {
                int hi = hexChars.indexOf(chars[i * 2]);
                int lo = hexChars.indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) ((hi << 4) | lo);
            }

            byte prevCipher = (byte) 86;
            byte prevPlain = (byte) (bytes[0] ^ 0x16);
            bytes[0] = prevPlain;

            for (int i = 1; i < byteLen; i++) {
                prevPlain = (byte) (prevPlain ^ bytes[i] ^ prevCipher);
                bytes[i] = prevPlain;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }


    public static final int TRANSACTION_CODE = 0;
}
