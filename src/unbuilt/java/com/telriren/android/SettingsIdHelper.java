package com.telriren.android;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.telriren.android.shell.common.HelperJNI;

import java.util.HashSet;

/**
 * Looks keys up in the Secure, System and Global settings tables. Found pairs are passed to
 * HelperJNI with 48, and the getters read back with 49.
 */
public class SettingsIdHelper {

    public static final String[] PROJECTION = { decrypt("21414246", 119), decrypt("396e746069", 64) };

    public static final Uri[] URIS = {
            Settings.Secure.CONTENT_URI,
            Settings.System.CONTENT_URI,
            Settings.Global.CONTENT_URI
    };

    public static final String[] KEYS = {
            decrypt("281d0e28331e1f14190802191e38381716", 38),
            decrypt("28534076514b5c", 104),
            decrypt("2833200720312b3c", 8)
    };

    public static final String[] GLOBAL_KEYS = {
            decrypt("28786b5e427d7b715c56606160", 67)
    };

    public static final String[] SECURE_KEYS = {
            decrypt("282c3f1b0c3933313d05053f2d3633370c092627", 23)
    };

    public static final String[] SYSTEM_KEYS = {
            decrypt("2805162336050f0d01052b200f0e", 62),
            decrypt("286c7f4a5f6c6664686c4249666752546067617b6f697978", 87)
    };

    public static final String[] EXTRA_KEYS = {
            decrypt("2c2e38213a3534", 4),
            decrypt("0d1f2821202a312a2d18143420352026", 8)
    };

    public static final String[] ALL_KEYS = {
            decrypt("225957536f685857594e465d5a", 98),
            decrypt("2e0102393e0f0b070a0d05", 61),
            decrypt("3c444543545f6569444f5a5b484e5f4254", 109),
            decrypt("2b676561727f7e4d50617863674d546e777a616d", 95),
    };

    public static String decrypt(String enc, int k) {
        try {
            byte[] b = new byte[enc.length() / 2];
            char[] ch = enc.toCharArray();
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) ((("0123456789abcdef".indexOf(ch[i * 2]) << 4) | "0123456789abcdef".indexOf(ch[i * 2 + 1])));
            }
            // These constants (0x39, 0x4f) differ from EglHelper.decrypt, so strings for one class
            // do not decode with the other.
            byte f = (byte) (k ^ 0x39);
            b[0] = (byte) (b[0] ^ 0x4f);
            for (int i = 1; i < b.length; ++i) {
                b[i] = (byte) (b[i] ^ b[i - 1] ^ f);
            }
            return new String(b, "UTF-8");
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Each flag lets its scan run at most once per process. Only the synchronized getters read and
     * set them.
     */
    public static boolean scannedAll = false;
    public static boolean scannedSingle = false;

    public synchronized static String getValue(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        
        // A null context skips the scan without setting the flag, so a later call that has a
        // context still scans.
        if (scannedAll || context == null) {
            if (!TextUtils.isEmpty(key)) {
                Object id49 = HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(49, new Object[]{key});
                return id49 != null ? (String) id49 : null;
            }
            return null;
        }
        
        // This scans ALL_KEYS whatever key was asked for. A key outside that list is found only if
        // it was stored earlier.
        scanSettings(context.getContentResolver(), ALL_KEYS);
        scannedAll = true;
        
        if (!TextUtils.isEmpty(key)) {
            Object id49 = HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(49, new Object[]{key});
            return id49 != null ? (String) id49 : null;
        }
        return null;
    }

    public synchronized static String getId(Context context) {
        String key = decrypt("2e696c707b606b5d506b", 95);
        
        if (scannedSingle || context == null) {
            if (!TextUtils.isEmpty(key)) {
                Object id49 = HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(49, new Object[]{key});
                return id49 != null ? (String) id49 : null;
            }
            return null;
        }
        
        scanSettings(context.getContentResolver(), new String[] { decrypt("2e4f4a565d464d7b764d", 121) });
        scannedSingle = true;
        
        if (!TextUtils.isEmpty(key)) {
            Object id49 = HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(49, new Object[]{key});
            return id49 != null ? (String) id49 : null;
        }
        return null;
    }

    /**
     * Tables are tried in URIS order. A key found in an earlier table is not queried again, so
     * Secure wins over System and System over Global. A failing query is swallowed and the loop
     * moves on. A null resolver scans nothing.
     */
    public static void scanSettings(ContentResolver resolver, String[] keys) {
        if (resolver == null) {
            return;
        }
        
        HashSet<String> processedKeys = new HashSet<String>();
        
        for (Uri uri : URIS) {
            for (String key : keys) {
                if (processedKeys.contains(key) || uri == null || TextUtils.isEmpty(key)) {
                    continue;
                }
                
                try (Cursor cursor = resolver.query(
                        uri,
                        PROJECTION,
                        decrypt("210c0f0b461e1e1c", 58),
                        new String[]{key},
                        null)) {

                    if (cursor != null) {
                        // A missing value column gives -1, and that table is skipped for this key.
                        int valueIndex = cursor.getColumnIndex(decrypt("390913070e", 39));
                        if (valueIndex >= 0) {
                            // 只取第一个非空值，取到后该键不再查询
                            while (cursor.moveToNext()) {
                                String value = cursor.getString(valueIndex);
                                if (!TextUtils.isEmpty(value)) {
                                    if (!TextUtils.isEmpty(key) && value != null) {
                                        HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(48, new Object[]{key, value});
                                    }
                                    // The cursor is still closed by try-with-resources after this
                                    // break.
                                    processedKeys.add(key);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Returns null for a null callback, an empty key, a null whitelist or a key not listed.
     * Matching uses exact, case-sensitive equals, and only the first match makes the call.
     */
    public static Object readValue(String[] whitelist, String key, ValueCallback callback) {
        if (callback == null || TextUtils.isEmpty(key)) {
            return null;
        }
        
        if (whitelist == null || TextUtils.isEmpty(key)) {
            return null;
        }
        
        for (String allowedKey : whitelist) {
            if (allowedKey.equals(key)) {
                Object result = HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(43, new Object[]{key, callback, ValueCallback.class, decrypt("266d72736e64", 83)});
                return result;
            }
        }
        return null;
    }
}
