package com.telriren.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Keeps at most one preference listener, keyed by a digest of the last watched string.
 */
public final class PreferenceTimestampWatcher {
    public final SharedPreferences prefs;

    public PrefChangeListener listener;

    public final PreferenceCallback callback;

    public static String decode(String encoded, int seed) {
        try {
            int byteLength = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] data = new byte[byteLength];

            for (int i = 0; i < byteLength; i++) {
                data[i] = (byte) (
                    "0123456789abcdef".indexOf(chars[i * 2]) << 4 |
                    "0123456789abcdef".indexOf(chars[i * 2 + 1])
                );
            }

            byte key = (byte)(seed ^ 0x4b);
            data[0] = (byte)(32 ^ data[0]);
            for (int i = 1; i < byteLength; i++) {
                data[i] = (byte)(data[i - 1] ^ data[i] ^ key);
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public PreferenceTimestampWatcher(Context context, PreferenceCallback dexLoader) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences(decode("46665f4176647e7a6c", 38), 0);
        this.callback = dexLoader;
    }

    /**
     * An empty input or empty digest stops watching. Watching a string that is already watched
     * does nothing.
     */
    public final void watch(String dexLoader) {
        PrefChangeListener ppc;
        long timestamp;
        synchronized(this) {
            String digest;
            if (TextUtils.isEmpty(dexLoader)) {
                digest = "";
            } else {
                digest = DigestUtil.hash(dexLoader);
            }

            if (TextUtils.isEmpty(digest)) {
                this.stop();
                return;
            }

            String key = decode("54217864646e372037246a", 122) + digest;
            PrefChangeListener current = this.listener;
            // The same key is already registered, so there is no re-registration and no repeat
            // dispatch.
            if (current != null && current.key.equals(key)) {
                return;
            }
            // Unregister the old listener first so that only one is ever live.
            this.stop();
            ppc = new PrefChangeListener(this, key);
            // Registered before the value is read, so a change between the two steps is not
            // missed.
            this.prefs.registerOnSharedPreferenceChangeListener(ppc);
            this.listener = ppc;

            try {
                // Returns -1 when the key is absent.
                timestamp = this.prefs.getLong(key, -1L);
            } catch (ClassCastException e) {
                // A stored value that is not a long leaves the listener registered but
                // uninitialized, and nothing is dispatched.
                return;
            }
            ppc.timestamp = timestamp;
            ppc.initialized = true;
        }
        // Notify outside the lock
        ppc.dispatch(timestamp);
    }

    /**
     * watch calls this while holding the same monitor, which works because Java locks are
     * re-entrant.
     */
    public final synchronized void stop() {
        PrefChangeListener old = this.listener;
        this.listener = null;
        if (old != null) {
            SharedPreferences sharedPrefs = this.prefs;
            sharedPrefs.unregisterOnSharedPreferenceChangeListener(old);
        }

    }
}
