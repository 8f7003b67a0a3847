package com.telriren.android;

import com.telriren.android.sdk.api.SensorApi;
import com.telriren.android.sdk.api.SensorSource;

public final class IdentifierProvider implements InfoSource {

    public final int[] ids = new int[] { 103 };

    /** Decodes the fallback value returned when no service client is available. */
    public static String decodeDefault() {
        try {
            char[] hexChars = "104a".toCharArray();
            byte[] data = new byte[2];
            String hex = "0123456789abcdef";
            for (int i = 0; i < 2; i++) {
                int high = hex.indexOf(hexChars[i * 2]) << 4;
                int low = hex.indexOf(hexChars[(i * 2) + 1]);
                data[i] = (byte) (high | low);
            }
            // The second byte is unmasked with the already decoded first byte, so these two lines
            // must stay in this order.
            data[0] = (byte) (data[0] ^ 0x4b);
            data[1] = (byte) ((data[0] ^ data[1]) ^ 76);
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final int[] getIds() {
        return ids;
    }

    @Override
    public final Object get() {
        // This default survives only when no SdkServiceClient is located.
        String name = decodeDefault();
        SdkServiceBase client = (SdkServiceClient) ServiceLocator.locate(SdkServiceClient.class);
        if (client != null) {
            SensorApi sensorApi = client.sensorApi;
            // A missing API or a disabled config skips the call. Together with a throw or a null
            // identifier, these all fall back to the client's own decoded default.
            if (sensorApi != null && client.config.enabled) {
                try {
                    name = ((SensorSource) sensorApi).getIdentifier();
                } catch (Throwable t) {
                    name = null;
                }
            } else {
                name = null;
            }
            if (name == null) {
                name = SdkServiceClient.decode("3927", 81);
            }
        }
        return name;
    }
}
