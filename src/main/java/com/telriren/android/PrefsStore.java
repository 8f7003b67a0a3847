/*
 * Writes single values into Android SharedPreferences in private mode. Each call opens the
 * preferences file by name, edits one key and saves it in the background with apply. The default
 * file name is produced by decode when the class loads. One putString overload takes a
 * caller-given file name instead.
 */
package com.telriren.android;

import android.content.Context;

public class PrefsStore {
    public static final String PREFS_NAME = decode();

    /**
     * Turns 18 hex characters into 9 bytes. It then XORs the first byte with 0x42 and each later
     * byte with the already-processed previous byte and 15, and reads the result as UTF-8. A
     * thrown exception yields an empty string.
     */
    public static String decode() {
        try {
            char[] chars = "24043d2314061c180e".toCharArray();
            byte[] bytes = new byte[9];

            for (int i = 0; i < 9; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            byte k = (byte) 15;
            bytes[0] = (byte) (bytes[0] ^ 0x42);

            for (int i = 1; i < 9; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ k);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putLong(key, value)
                .apply();
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(key, value)
                .apply();
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .apply();
    }

    public static void putString(Context context, String prefsName, String key, String value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .apply();
    }

    public static void remove(Context context, String key) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .remove(key)
                .apply();
    }
}
