/*
 * Turns a per-installation UUID into a number from 0 to 9999, or -1 for a null context, empty
 * input or a digest failure. getDeviceHash takes the id from cachedId or from private shared
 * preferences. When none is stored, it generates a random UUID, saves it through PrefsStore and
 * hands it to hashString. hashString digests the id and folds the bytes into four decimal digits.
 * LOCK guards the static caches in both methods, and hashString remembers only its last input and
 * result.
 */
package com.telriren.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.UUID;

public abstract class IdentifierUtil {

    public static final Object LOCK = new Object();
    public static String lastInput, cachedId;
    public static int cachedHash = -1;

    /**
     * 解码十六进制形式的混淆字符串，失败时返回空字符串。
     */
    public static String decode(String source, int xorKey) {
        try {
            // Each pair of lowercase hex digits becomes one byte; after the first, every byte is
            // XORed with the previous decoded byte and a key derived from xorKey. An empty or null
            // source throws and yields an empty string.
            byte[] bytes = new byte[source.length() / 2];
            char[] chars = source.toCharArray();
            String hex = "0123456789abcdef";
            for (int i = 0; i < bytes.length; i++)
                bytes[i] = (byte) ((hex.indexOf(chars[2 * i]) << 4) | hex.indexOf(chars[2 * i + 1]));
            byte key = (byte) (xorKey ^ 0x47);
            byte b = (byte) (bytes[0] ^ 0x79);
            bytes[0] = b;
            for (int i = 1; i < bytes.length; i++) {
                b = (byte) (b ^ bytes[i] ^ key);
                bytes[i] = b;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static int getDeviceHash(final Context context) {
        String id;
        if (context == null) {
            id = "";
        } else {
            synchronized (LOCK) {
                id = cachedId;
                if (id == null) {
                    String PREF_NAME = decode("1f043d2314061c180e", 72);
                    String KEY_DEVICE_UUID = decode("0d71283e712e256c", 38);
                    String KEY_NEW_INSTALLED = PrefsStore.PREFS_NAME;
                    SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                    id = sp.getString(KEY_DEVICE_UUID, "");
                    if (TextUtils.isEmpty(id)) {
                        id = UUID.randomUUID().toString();
                        PrefsStore.putString(context, PREF_NAME, decode("0d10495f104f440d", 71), id);
                    }
                    cachedId = id;
                }
            }
        }
        return hashString(id);
    }

    public static int hashString(String str) {
        if (str == null || str.isEmpty()) return -1;
        synchronized (LOCK) {
            if (str.equals(lastInput)) {
                return cachedHash;
            }
        }
        int result;
        try {
            final byte[] digest = MessageDigest.getInstance(decode("2a3a284d3e2622", 102))
                    .digest(str.getBytes(decode("2c3f2c552b", 121)));
            result = 0;
            for (byte b : digest) {
                // Reads the digest as a base-256 number kept mod 10000 at each step, so result *
                // 256 + 255 stays far below int overflow; bytes 0x01, 0x02 give 1, then 258.
                result = (result * 256 + (b & 0xFF)) % 10000;
            }
        } catch (Throwable ignore) {
            return -1;
        }
        synchronized (LOCK) {
            lastInput = str;
            cachedHash = result;
        }
        return result;
    }

}
