package com.telriren.android;

import android.net.TrafficStats;

import java.util.Locale;

public final class NetworkTrafficSupplier implements ValueSupplier {

    public final int[] ids = {93};

    @Override
    public final Object get() {
        // The four counters fill the format placeholders in exactly this order: mobile rx, mobile
        // tx, total tx, total rx. Locale.US keeps the digits ASCII on every device locale.
        return String.format(Locale.US, decodeText(), TrafficStats.getMobileRxBytes(), TrafficStats.getMobileTxBytes(),
                TrafficStats.getTotalTxBytes(), TrafficStats.getTotalRxBytes());
    }

    @Override
    public final int[] ids() {
        return ids;
    }

    // Decodes the format string: hex bytes chained with XOR.
    public static String decodeText() {
        try {
            int len = "70274b0a274b0a274b0a27".length() / 2;
            char[] data = "70274b0a274b0a274b0a27".toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                out[i] = (byte) (("0123456789abcdef".indexOf(data[i * 2]) << 4)
                        | "0123456789abcdef".indexOf(data[i * 2 + 1]));
            }
            // This key applies only from the second byte on. The first byte uses 0x55.
            int key = (byte) 0x66;
            byte last = (byte) (out[0] ^ 0x55);
            out[0] = last;

            for (int i = 1; i < len; i++) {
                byte cur = out[i];
                last = (byte) (last ^ cur ^ (byte) key);
                out[i] = last;
            }

            return new String(out, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
