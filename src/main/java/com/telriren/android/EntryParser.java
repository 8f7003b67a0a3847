/*
 * Checks a probe result through the parent validator, then reads its data as a JSON object. When
 * the status field equals an expected code, two further fields go to a HelperJNI call. That call's
 * String output is mapped into the requested type, logged, and returned with the code, message and
 * extra. Any other status returns only the code and a message.
 */
package com.telriren.android;

import android.text.TextUtils;

import com.telriren.android.shell.common.HelperJNI;

import org.json.JSONException;
import org.json.JSONObject;

public class EntryParser extends ResponseValidator {
    @Override
    public final EntryData validate(ProbeResult result, Class type) throws TrustException, JSONException {
        // Runs first so its checks and exceptions apply before result.data is cast to String and
        // parsed.
        super.validate(result, type);
        JSONObject json = new JSONObject((String) result.data);
        String code = json.optString(decodeText("40181f15", 45));
        String message = json.optString(decodeText("4e594751435753", 104));
        String altMessage = json.optString(decodeText("47150204", 45));
        String extra = json.optString(decodeText("504d5f56525a6d6c4d5d4243", 98));
        if (!TextUtils.isEmpty(code) && code.equals(decodeText("133535", 12))) {
            String encrypted = json.optString(decodeText("510607170809", 40));
            String secret = json.optString(decodeText("511714041016073d2d", 57));
            // Both fields must be non-empty; otherwise an IllegalStateException is thrown instead
            // of calling the helper.
            if (!TextUtils.isEmpty(secret) && !TextUtils.isEmpty(encrypted)) {
                Object value = HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(75, new Object[]{encrypted, secret});
                // Only a String result is accepted; anything else, including null, raises
                // IllegalStateException.
                if (!(value instanceof String)) {
                    throw new IllegalStateException(decodeText("511e1f0a1608141f4c4d0c1c1c484d080f1802000d140f08474f0e010c0008", 48));
                } else {
                    String decoded = (String) value;
                    value = JsonBeanMapper.parseBean(decoded, type);
                    HttpLogger.log(decoded);
                    return new EntryData(code, message, value, extra);
                }
            } else {
                throw new IllegalStateException(decodeText("51272636292864792a6375382d343d697f2d62622724342026370d1d74792a6375382d343d", 9));
            }
        } else {
            // Here the first message field falls back to the second when it is empty, and value
            // and extra stay null; the success branch uses the first message field as it is.
            return new EntryData(code, TextUtils.isEmpty(message) ? altMessage : message, null, null);
        }
    }

    /**
     * Same scheme as DigestUtil.decodeText but with seed^57 as key and 35 for the first byte;
     * empty input returns an empty string.
     */
    public static String decodeText(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; ++i) {
                bytes[i] = (byte)("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }

            byte key = (byte)(seed ^ 57);
            byte current = (byte)(bytes[0] ^ 35);
            bytes[0] = current;

            for (int i = 1; i < length; ++i) {
                current = (byte)(current ^ bytes[i] ^ key);
                bytes[i] = current;
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
