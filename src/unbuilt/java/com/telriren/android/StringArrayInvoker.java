/*
 * When invoked, copies its string array into a list and passes that list, with two strings decoded
 * from constants, to FileContentWriter.readKeyValues, returning whatever that returns.
 */
package com.telriren.android;

import java.util.ArrayList;
import java.util.Collections;

public final class StringArrayInvoker implements Invocable {
    public final String[] values;

    public StringArrayInvoker(String[] strArr) {
        this.values = strArr;
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    public static String decode(String s, int i) {
        try {
            char[] toCharArray = s.toCharArray();
            int length2 = s.length() / 2;
            byte[] bytes = new byte[length2];
            for (int i3 = 0; i3 < length2; i3++) {
                int length = i3 * 2;
                bytes[i3] = (byte) ((("0123456789abcdef".indexOf(toCharArray[length]) << 4) | "0123456789abcdef".indexOf(toCharArray[length + 1])));
            }
            // This uses the same scheme as the other decoders with its own two constants.
            // Characters outside lowercase hex make indexOf return -1 and corrupt their byte, and
            // empty input yields an empty string.
            byte b = (byte) (i ^ 0x40);
            bytes[0] = (byte) (bytes[0] ^ 0x2a);
            for (int i2 = 1; i2 < length2; i2++) {
                bytes[i2] = (byte) ((bytes[i2] ^ b) ^ bytes[i2 - 1]);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final Object invoke() {
        ArrayList<String> arrayList = new ArrayList<>();
        // A null array makes addAll throw NullPointerException, which invoke does not catch.
        Collections.addAll(arrayList, this.values);
        return FileContentWriter.readKeyValues(decode("05732e312060603f29302b2425", 108), arrayList, decode("10", 19));
    }
}
