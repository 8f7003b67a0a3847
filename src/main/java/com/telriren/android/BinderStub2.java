package com.telriren.android;

import android.os.Binder;

public abstract class BinderStub2 extends Binder implements IRemoteService {
    /**
     * Because it is assigned in a static block, this is not a compile-time constant. Other classes
     * read the field at runtime instead of inlining it.
     */
    public static final int TRANSACTION_INDEX;

    static {
        TRANSACTION_INDEX = 0;
    }

    public static String decodeValue() {
        String result;
        try {
            // The 50 hex characters decode to 25 bytes. The length 25 is repeated in three places
            // that must agree with the literal.
            char[] keyChars = "37303e7f7a312031292d627d2329373b31765b3a0329371b31".toCharArray();
            byte[] result2 = new byte[25];
            for (int k = 0; k < 25; k++) {
                int keyCharAsciiIndex = k * 2;
                result2[k] = (byte) ("0123456789abcdef".indexOf(keyChars[keyCharAsciiIndex]) << 4 | "0123456789abcdef".indexOf(keyChars[keyCharAsciiIndex + 1]));
            }
            byte initKey = (byte) 60;
            result2[0] = (byte) (result2[0] ^ 'T');
            for (int i33 = 1; i33 < 25; i33++) {
                result2[i33] = (byte) (result2[i33] ^ result2[i33 - 1] ^ initKey);
            }
            result = new String(result2, "UTF-8");
        } catch (Exception e2) {
            result = "";
        }
        return result;
    }
}
