package com.telriren.android;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes hex text through a chained XOR. Each byte depends on the one decoded before it, so the
 * bytes must be processed strictly left to right.
 */
public class JsonSanitizer {
    public static String decode(String encoded, int seed) {
        try {
            // An odd trailing character is ignored. An empty string has no data[0], so it throws
            // and returns "".
            int byteLength = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] data = new byte[byteLength];

            for (int i = 0; i < byteLength; i++) {
                data[i] = (byte) (
                    "0123456789abcdef".indexOf(chars[i * 2]) << 4 |
                    "0123456789abcdef".indexOf(chars[i * 2 + 1])
                );
            }

            byte key = (byte)(seed ^ 0x13);
            data[0] = (byte)(49 ^ data[0]);
            for (int i = 1; i < byteLength; i++) {
                // data[i - 1] is already decoded at this point. Reversing the loop direction would
                // give different output.
                data[i] = (byte)(data[i - 1] ^ data[i] ^ key);
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static String sanitize(JSONObject jsonObject, int maxJsonLength) {
        int length = jsonObject.toString().length();
        // Compares 4/3 of the JSON text length against the limit.
        if (length * 4 / 3 >= maxJsonLength) {
            String listStr = jsonObject.optString(decode("5c202a", 45));
            JSONArray items;
            int idx;
            JSONObject item;
            if (!TextUtils.isEmpty(listStr)) {
                try {
                    // If this value does not parse as an array, the object is returned unchanged.
                    items = new JSONArray(listStr);

                    for (idx = 0; idx < items.length(); ++idx) {
                        item = items.optJSONObject(idx);
                        // Entries that are not objects are left as they are.
                        if (item != null) {
                            item.remove(decode("430516000e13", 1));
                        }
                    }

                    try {
                        jsonObject.put(decode("5c4e44", 67), items);
                    } catch (JSONException ex) {
                        ex.getMessage();
                    }

                    // Still over the limit: drop one more field.
                    if (jsonObject.toString().length() * 4 / 3 > maxJsonLength) {
                        jsonObject.remove(decode("5c545e", 89));
                    }
                } catch (JSONException e) {
                    return jsonObject.toString();
                }
            }
        }
        return jsonObject.toString();
    }
}
