/*
 * Supplies one fingerprint value, under code 101, taken from an optional plugin. The constant from
 * decode is returned only when no SessionConfigurator is registered. When one is registered, the
 * result is either the plugin's n6 value or a second masked constant. The plugin is asked only if
 * it exists and the config's snEnabled flag is set. Any Throwable or null result selects that
 * fallback.
 */
package com.telriren.android;

import com.telriren.android.sdk.api.Plugin_PBR;
import com.telriren.android.sdk.api.LanveRex_SN;

public final class SensorInfoSupplier implements DataSupplier {

    public final int[] codes = {101};

    @Override
    public final Object get() {
        String sensorInfo = SensorInfoSupplier.decode();
        SessionConfigurator configurator = (SessionConfigurator) ServiceLocator.getService(SessionConfigurator.class);
        if (configurator != null) {
            Plugin_PBR pbr = configurator.pbr;
            if (pbr != null && configurator.config.snEnabled) {
                try {
                    sensorInfo = ((LanveRex_SN) pbr).n6();
                } catch (Throwable e) {
                    // Catching Throwable means even errors from the plugin fall back to the
                    // constant and do not reach the caller.
                    sensorInfo = null;
                }
            } else {
                sensorInfo = null;
            }
            if (sensorInfo == null) {
                sensorInfo = SessionConfigurator.decode("391a", 108);
            }
        }
        return sensorInfo;
    }

    @Override
    public final int[] getCodes() {
        return codes;
    }

    /**
     * A fixed two-byte variant of the chained-XOR unmasking. The second byte depends on the first
     * decoded byte, so the order of the two steps matters.
     */
    public static String decode() {
        try {
            char[] hex = "382a".toCharArray();
            byte[] bytes = new byte[hex.length / 2];
            for (int i = 0; i < bytes.length; i++) {
                int high = Character.digit(hex[i * 2], 16);
                int low = Character.digit(hex[i * 2 + 1], 16);
                bytes[i] = (byte) ((high << 4) | low);
            }
            // Each byte is unmasked using the already decoded previous byte
            bytes[0] ^= 0x63;
            bytes[1] = (byte) (44 ^ (bytes[0] ^ bytes[1]));
            return new String(bytes, 0, bytes.length, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
