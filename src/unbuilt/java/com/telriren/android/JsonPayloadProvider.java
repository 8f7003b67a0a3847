package com.telriren.android;

import android.text.TextUtils;

import com.telriren.android.shell.common.HelperJNI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Source for type 220. It returns a JSON object with up to two native lookups, keyed "0" and "1".
 */
public final class JsonPayloadProvider implements InfoSource {
    public final int[] types = {220};

    // Hex string decoded by a running XOR chain keyed with i.
    public static String decode(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("0123456789abcdef".indexOf(charArray[i3 + 1]) | ("0123456789abcdef".indexOf(charArray[i3]) << 4)) & 255);
            }
            // Same scheme as the other decoders but with its own key (i ^ 0x23) and first-byte
            // mask 0x2d. The literals in this class only decode with these constants.
            byte b = (byte) (i ^ 0x23);
            bArr[0] = (byte) (bArr[0] ^ 0x2d);
            for (int i4 = 1; i4 < length; i4++) {
                bArr[i4] = (byte) ((bArr[i4] ^ bArr[i4 - 1]) ^ b);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception unused) {
            return "";
        }
    }

    @Override
    public final Object get() {
        String decode = decode("5f277b672c2b3b3f3d242921292c707938313b", 25);
        String decode2 = decode("5f4915115a43485f5d160b405c4c", 119);
        String[] strArr = {decode, decode2};
        JSONObject jSONObject = new JSONObject();
        for (int i = 0; i < 2; i++) {
            // Native call 52 runs once per decoded name. A null or empty result omits that key, so
            // the output may hold only "1".
            Object call = HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(52, new Object[]{strArr[i]});
            if (call != null && !TextUtils.isEmpty((String) call)) {
                try {
                    jSONObject.put(String.valueOf(i), (String) call);
                } catch (JSONException unused) {
                }
            }
        }
        // Returns "" instead of "{}" when neither lookup produced a value.
        return jSONObject.length() == 0 ? "" : jSONObject.toString();
    }

    @Override
    public final int[] getTypes() {
        return this.types;
    }
}
