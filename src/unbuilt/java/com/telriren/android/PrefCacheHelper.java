package com.telriren.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public final class PrefCacheHelper {

    /**
     * Pattern.matches must match the whole stored string, or null is returned. A part too large
     * for an int throws NumberFormatException, which is not caught.
     */
    public static int[] readIds(Context ctx, String key, String token) {
        String cacheKey = KeyBuilder.build(decode("6b7e272d636b", 73), key, token);
        String encoded = ctx.getSharedPreferences(PrefsStore.PREFS_NAME, 0).getString(cacheKey, "");
        if (!Pattern.matches(Base64Codec.decode("16090b4730085f2a7c09473070", 71), encoded)) {
            return null;
        }
        String[] parts = encoded.split(decode("4316", 17));
        int[] out = new int[parts.length];
        for (int i2 = 0; i2 < out.length; i2++) {
            out[i2] = Integer.parseInt(parts[i2]);
        }
        return out;
    }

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
            byte mask1 = (byte) (key ^ 0x27);
            byte mask2 = (byte) (buffer[0] ^ 0x1f);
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

    /**
     * Expects "<sessionId><separator><base64 JSON>". Any mismatch or error returns an empty
     * SessionData, but a null from the JSON mapper is passed through.
     */
    public final SessionData loadSession(Context context, CacheConfig config) {
        SessionData session = new SessionData();
        try {
            String cacheKey = KeyBuilder.build(decode("6c32", 5), config.key, config.token);
            String cache = context.getSharedPreferences(PrefsStore.PREFS_NAME, 0).getString(cacheKey, "");
            if (!TextUtils.isEmpty(cache) && cache.contains(decode("3c70", 87))) {
                // split takes a regex and drops trailing empty parts, so "id<separator>" gives one
                // part and is rejected.
                String[] parts = cache.split(decode("3c02", 37));
                if (parts.length == 2) {
                    String sessionId = parts[0];
                    String json = Base64Codec.decodeText(parts[1]);
                    if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(sessionId)) {
                        session = (SessionData) JsonMapper.fromJson(json, SessionData.class);
                        if (session != null) {
                            session.setSessionId(sessionId);
                        }
                        return session;
                    }
                }
            }
        } catch (Throwable th) {
        }
        return session;
    }

    /**
     * Returns null when the input is empty or fails the pattern. Bare entries go into the id set;
     * "id-a,b" entries add their non-empty values to that id's set, merging repeated ids.
     */
    public static RuleRegistry parseRules(String rules) {
        if (!TextUtils.isEmpty(rules) && Pattern.matches(Base64Codec.decode("16142e591513600c7a612d5a415c0b027014601512610c7a612d5a415c0b0270146014151500016236362e591513600c7a612d5a415c0b027014601512610c7a612d5a415c0b0270146014151500001518", 46), rules)) {
            String[] split = rules.split(decode("4345", 66));
            HashSet set = new HashSet();
            HashMap map = new HashMap();
            for (String str : split) {
                if (str == null || str.indexOf('-') <= 0) {
                    int idx = str.indexOf('-');
                    if (idx > 0) {
                        str = str.substring(0, idx);
                    }
                    set.add(Integer.parseInt(str));
                } else {
                    int dashIndex = str.indexOf('-');
                    int firstDash = str.indexOf('-');
                    int ruleId = firstDash > 0 ? Integer.parseInt(str.substring(0, firstDash)) : Integer.parseInt(str);
                    String[] split2 = str.substring(dashIndex + 1).split(decode("33", 46));
                    Set set2 = (Set) map.get(ruleId);
                    if (set2 == null) {
                        set2 = new HashSet();
                        map.put(ruleId, set2);
                    }
                    for (String str3 : split2) {
                        if (!TextUtils.isEmpty(str3)) {
                            set2.add(str3);
                        }
                    }
                }
            }
            return new RuleRegistry(set, map);
        }
        return null;
    }

    /**
     * Expects "<hex millis><2-char separator><int>". A missing, malformed or expired entry returns
     * 0.
     */
    public static int readValue(Context ctx, String key, String token) {
        String cacheKey = KeyBuilder.build(decode("6b3f66616164282d383432", 8), key, token);
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(PrefsStore.PREFS_NAME, 0);
        String string = sharedPreferences.getString(cacheKey, "");
        if (TextUtils.isEmpty(string) || !string.contains(decode("3b5b", 124))) {
            return 0;
        }
        int indexOf = string.indexOf(decode("3b52", 117));
        // Skips the two separator characters after the match.
        String substring = string.substring(indexOf + 2);
        long parseLong;
        int parseInt;
        try {
            parseLong = Long.parseLong(string.substring(0, indexOf), 16);
            parseInt = Integer.parseInt(substring);
        } catch (Exception e) {
            return 0;
        }
        // Cached values expire after the stored lifetime (one day by default).
        if (System.currentTimeMillis() - parseLong > sharedPreferences.getLong(KeyBuilder.build(decode("6b30696e6e7b3f24", 7), key, token), 86400000L)) {
            return 0;
        }
        return parseInt;
    }
}
