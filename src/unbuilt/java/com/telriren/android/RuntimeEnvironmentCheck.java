package com.telriren.android;

import android.app.ActivityManager;

import com.telriren.android.shell.common.HelperJNI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Source for id 132. It returns a JSON string of flags set to 1, or "{}" when nothing is detected.
 */
public final class RuntimeEnvironmentCheck implements InfoSource2 {
    public final int[] ids = {132};

    /**
     * Decodes a hex-encoded, xor-chained string.
     */
    public static String decode(String hex, int key) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] buffer = new byte[len];
            for (int j = 0; j < len; ++j) {
                int hi = "0123456789abcdef".indexOf(chars[j * 2]) << 4;
                int lo = "0123456789abcdef".indexOf(chars[j * 2 + 1]);
                buffer[j] = (byte) (hi | lo);
            }
            byte mask1 = (byte) (key ^ 0xa);
            byte mask2 = (byte) (buffer[0] ^ 0x5d);
            buffer[0] = mask2;
            for (int i2 = 1; i2 < len; i2++) {
                mask2 = (byte) (mask2 ^ buffer[i2] ^ mask1);
                buffer[i2] = mask2;
            }
            return new String(buffer, "UTF-8");
        } catch (Exception ignored) {
            return "";
        }
    }

    @Override // com.telriren.android.InfoSource2
    public final Object get() {
        JSONObject jSONObject = new JSONObject();
        try {
            // Every failure of the native call is swallowed; the flag is set only when its result
            // contains the marker.
            String nativeResult = (String) HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(34, new Object[]{0});
            if (nativeResult != null && nativeResult.contains(decode("3e3f31707c3c39252e353e797e3f31333f3c39246e703132363d2f", 57))) {
                jSONObject.put(decode("30", 3), 1);
            }
        } catch (Throwable th) {
            th.toString();
        }
        // True while the app is driven by the monkey UI test tool.
        if (ActivityManager.isUserAMonkey()) {
            try {
                jSONObject.put(decode("30", 101), 1);
            } catch (JSONException e) {
            }
        }
        return jSONObject.toString();
    }

    @Override // com.telriren.android.InfoSource2
    public final int[] ids() {
        return this.ids;
    }
}
