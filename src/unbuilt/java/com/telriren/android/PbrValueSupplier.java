package com.telriren.android;

import com.telriren.android.sdk.api.SensorBase;
import com.telriren.android.sdk.api.SensorApi;

/**
 * Supplies info code 86 from the session's pbr sensor.
 */
public final class PbrValueSupplier implements InfoSource {

    public final int[] ids = new int[]{86};

    @Override
    public final int[] getCodes() {
        return ids;
    }

    @Override
    public final Object get() {
        // This value is returned only when no SessionConfigurator is registered; otherwise it is
        // always overwritten.
        String res = decodeKey();
        SessionConfigurator session = (SessionConfigurator) ServiceLocator.locate(SessionConfigurator.class);
        if (session != null) {
            SensorBase pbr = session.pbr;
            // A missing sensor, a disabled option and a throwing n3 call all end in the same fixed
            // fallback below.
            if (pbr != null && session.options.pbrEnabled) {
                try {
                    res = ((SensorApi) pbr).n3();
                } catch (Throwable t) {
                    res = null;
                }
            } else {
                res = null;
            }
            if (res == null) {
                res = SessionConfigurator.decode("3978", 14);
            }
        }
        return res;
    }

    // Hex-decodes a fixed two-byte value and undoes its XOR chain.
    public static String decodeKey() {
        try {
            String enc = "6031";
            int sz = enc.length() / 2;
            char[] arr = enc.toCharArray();
            String tbl = "0123456789abcdef";
            int v1 = 0;
            byte[] buf = new byte[sz];
            while (v1 < sz) {
                int i1 = (tbl.indexOf(arr[v1 * 2]) << 4) | tbl.indexOf(arr[v1 * 2 + 1]);
                buf[v1] = (byte) i1;
                v1++;
            }
            // Only two bytes are handled, so the literal must stay four hex chars.
            byte k = (byte) '7';
            buf[0] = (byte) (buf[0] ^ 59);
            // The second byte chains on the already decoded first byte and '7'.
            buf[1] = (byte) (k ^ buf[0] ^ buf[1]);
            return new String(buf, "UTF-8");
        } catch (Exception e2) {
            return "";
        }
    }
}
