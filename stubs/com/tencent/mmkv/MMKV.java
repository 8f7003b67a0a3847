// Stand-in for Tencent MMKV (mmap key-value store, AAR with a native library): one in-memory store per mmapID, kept for the life of the process.
package com.tencent.mmkv;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Real MMKV maps each store to files under the root directory, so values outlive the process; this
 * stub creates and writes nothing there.
 */
public class MMKV {
    private static final Map<String, MMKV> stores = new HashMap<>();
    private static String rootDir;

    private final Map<String, Object> values = new HashMap<>();

    private MMKV() {
    }

    public static synchronized String initialize(Context context) {
        if (rootDir == null) {
            rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        }
        return rootDir;
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = stores.get(mmapID);
        if (kv == null) {
            kv = new MMKV();
            stores.put(mmapID, kv);
        }
        return kv;
    }

    private synchronized boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return true;
    }

    private synchronized <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        // A value stored as another type gives the default here. Real MMKV keeps no type tag and
        // decodes the stored bytes as the type asked for.
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new HashSet<>(value));
    }

    public boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : value.clone());
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return get(key, Boolean.class, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return get(key, Integer.class, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return get(key, Long.class, defaultValue);
    }

    public float decodeFloat(String key, float defaultValue) {
        return get(key, Float.class, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return get(key, String.class, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Set<String> set = get(key, Set.class, null);
        return set == null ? defaultValue : new HashSet<>(set);
    }

    public byte[] decodeBytes(String key) {
        byte[] bytes = get(key, byte[].class, null);
        return bytes == null ? null : bytes.clone();
    }

    public synchronized void clearAll() {
        values.clear();
    }
}
