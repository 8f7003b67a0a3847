/*
 * Holds seven final event values plus a settable marker. create builds one from a ReportItem and a
 * token fetched from TokenCache. parse reads one from JSON text, with a default for each missing
 * key. toMap puts the values under fixed keys, and toString renders that map as a JSON object.
 */
package com.telriren.android;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventData {
    public final String name;
    public final String value;
    public final String data;
    public final int code;
    public final int flag;
    public final String type;
    public final String extra;
    public MarkerInterface marker;

    public EventData(String name, String value, String data, int code, int flag, String type, String extra) {
        this.name = name;
        this.value = value;
        this.data = data;
        this.code = code;
        this.flag = flag;
        this.type = type;
        this.extra = extra;
    }

    public final String toString() {
        return (new JSONObject(this.toMap())).toString();
    }

    public static EventData create(CacheConfig config, ReportItem item) {
        Context context = AppContextHolder.getContext();
        // A null payload becomes an empty string, both for the token fetch and for the type field.
        int itemCode = item.code;
        String payload = item.payload;
        if (payload == null) {
            payload = "";
        }

        String token = TokenCache.fetch(context, config, itemCode, payload);
        String eventName = decodeText("285e59595f", 102);
        String eventType = "";
        payload = item.payload;
        if (payload != null) {
            eventType = payload;
        }

        // The item's code is stored as flag, while code itself is 0 and data and extra are empty.
        return new EventData(eventName, token, "", 0, item.code, eventType, "");
    }

    /**
     * Missing keys take defaults: zero for the two ints and an empty string for most text fields.
     */
    public static EventData parse(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        // The flag is read first because the type's default depends on it: a constant when the
        // flag is 0 or missing, otherwise an empty string.
        int flagValue = json.optInt(decodeText("7e23242e", 12), 0);
        String defaultType = "";
        if (flagValue == 0) {
            defaultType = decodeText("4e58687e78687e", 93);
        }

        String typeValue = json.optString(decodeText("70717b", 76), defaultType);
        String nameValue = json.optString(decodeText("7b6959517563786463", 65), decodeText("2857505056", 111));
        String dataValue = json.optString(decodeText("7c737d7d6b687e667a4651", 95), "");
        int codeValue = json.optInt(decodeText("6f0c0d0f2f271b0a00", 52), 0);
        String extraValue = json.optString(decodeText("6e36242d2921161736263938", 3), "");
        String valueText = json.optString(decodeText("694e515b5e7278", 118), "");
        return new EventData(nameValue, valueText, dataValue, codeValue, flagValue, typeValue, extraValue);
    }

    /**
     * code and flag are boxed to Integer, so toString renders them as JSON numbers.
     */
    public final HashMap toMap() {
        HashMap map = new HashMap();
        map.put(decodeText("7b54646c485e45595e", 124), this.name);
        map.put(decodeText("6908171d18343e", 48), this.value);
        map.put(decodeText("7c7d73736566706874485f", 81), this.data);
        map.put(decodeText("6f525351717945545e", 106), this.code);
        map.put(decodeText("7e43444e", 108), this.flag);
        map.put(decodeText("703832", 5), this.type);
        map.put(decodeText("6e7f6d6460685f5e7f6f7071", 74), this.extra);
        return map;
    }

    /**
     * Same scheme as the other decoders, with seed^35 as key and 29 for the first byte; any
     * exception, including one from empty input, yields an empty string.
     */
    public static String decodeText(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; ++i) {
                bytes[i] = (byte)("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }

            byte key = (byte)(seed ^ 35);
            byte current = (byte)(bytes[0] ^ 29);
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
