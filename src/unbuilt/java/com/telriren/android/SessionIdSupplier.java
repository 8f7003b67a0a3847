package com.telriren.android;

import com.telriren.android.sdk.api.BaseApi;
import com.telriren.android.sdk.api.SensorApi;

/**
 * Supplies the value for id 102. It prefers the session id from the loaded sensor API. When no API
 * is available or the API gives nothing, it uses a fixed fallback.
 */
public final class SessionIdSupplier implements ValueSupplier {

    public final int[] ids = {102};

    @Override
    public final Object get() {
        // This decoded value is returned only when no SessionConfigurator is registered. Otherwise
        // it is always replaced below.
        String sessionId = decodeText();
        SessionConfigurator sessionConfigurator = (SessionConfigurator) ServiceLocator.get(SessionConfigurator.class);
        if (sessionConfigurator != null) {
            BaseApi api = sessionConfigurator.api;
            // A missing API or disabled settings yields null, which leads to the fallback.
            if (api != null && sessionConfigurator.settings.enabled) {
                try {
                    // Any Throwable from the loaded API counts as having no session id.
                    sessionId = ((SensorApi) api).getSessionId();
                } catch (Throwable e) {
                    sessionId = null;
                }
            } else {
                sessionId = null;
            }
            // Fall back to a fixed value when the loaded API gives nothing.
            if (sessionId == null) {
                sessionId = SessionConfigurator.decodeString("390d", 123);
            }
        }
        return sessionId;
    }

    @Override
    public final int[] ids() {
        return ids;
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decodeText() {
        try {
            int len = "2d30".length() / 2;
            char[] data = "2d30".toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                out[i] = (byte) (("0123456789abcdef".indexOf(data[i * 2]) << 4)
                        | "0123456789abcdef".indexOf(data[i * 2 + 1]));
            }
            // The first byte is XORed with this key. Every later byte uses the fixed 0x36 instead.
            int key = (byte) 0x76;
            byte last = (byte) (out[0] ^ key);
            out[0] = last;

            for (int i = 1; i < len; i++) {
                byte cur = out[i];
                last = (byte) (last ^ cur ^ (byte) 0x36);
                out[i] = last;
            }

            return new String(out, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
