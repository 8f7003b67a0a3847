package com.telriren.android;

import android.content.Context;

/**
 * Supplies code 114 as an Integer read through ReflectionInvoker.readSecure.
 */
public final class IntegerSupplier extends AbstractDataProvider {

    public final int[] ids = new int[]{114};

    public IntegerSupplier(Context ctx) {
        super(ctx);
    }

    @Override
    public final int[] getCodes() {
        return ids;
    }

    @Override
    public final Object get() {
        // A null reading falls back to a fixed decoded number.
        String val = ReflectionInvoker.readSecure(this.context, decode("4e15162d2a1b1f131e1911", 33));
        if (val == null) {
            return Integer.parseInt(decode("1f", 87));
        }
        // Not caught here: a non-numeric value makes parseInt throw NumberFormatException to the
        // caller.
        return Integer.parseInt(val);
    }

    // Hex-decodes the input, then undoes a chained XOR byte by byte.
    public static String decode(String p0, int p1) {
        try {
            int len = p0.length() / 2;
            char[] chars = p0.toCharArray();
            String chip = "0123456789abcdef";
            byte[] data = new byte[len];
            int i = 0;
            
            while (i < len) {
                int hi = (chip.indexOf(chars[i * 2]) << 4) | chip.indexOf(chars[i * 2 + 1]);
                data[i] = (byte) hi;
                i++;
            }

            // Here k = p1 ^ 49 and the first byte is XORed with 47. The encoded literals in this
            // class depend on both.
            byte k = (byte) (p1 ^ 49);
            byte prev = data[0];
            byte chk = (byte) (prev ^ 47);
            data[0] = chk;
            int j = 1;
            while (j < len) {
                byte d = data[j];
                byte enc = (byte) (chk ^ d ^ k);
                data[j] = enc;
                chk = enc;
                j++;
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
