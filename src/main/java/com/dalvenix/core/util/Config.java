/*
 * Key-value settings store backed by MMKV, with one Config per storage ID kept in a static cache
 * so that repeated lookups share one MMKV handle. Both getInstance methods initialize MMKV once
 * per process before any handle is made. They then pick an ID: the current process name by
 * default, otherwise a name given by the caller. The getters and setters are synchronized per
 * instance and forward to MMKV decode and encode calls; with no handle, getters return the default
 * and setters return false.
 */
package com.dalvenix.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Config {
    public static volatile String currentConfigName = null;
    /**
     * Keys are the names passed to getOrCreate, and these already end in ".configuration".
     */
    public static final Map<String, Config> cache = new HashMap<>();
    public final MMKV mmkv;
    public static volatile boolean initialized = false;


    public Config(String name) {
        // ".configuration" is appended again here; for example, process "com.app" leads to the
        // MMKV ID "com.app.configuration.configuration".
        mmkv = MMKV.mmkvWithID(name + ".configuration");
    }


    /**
     * Both getInstance methods call this while holding the class lock, and that lock guards this
     * check-then-put on the cache.
     */
    public static Config getOrCreate(String name) {
        Config config = cache.containsKey(name) ? cache.get(name) : null;
        if (config == null) {
            config = new Config(name);
            cache.put(name, config);
        }
        return config;
    }


    /**
     * MMKV.initialize must run before mmkvWithID, so it happens here on first use. The process
     * name is read once and reused on every later call.
     */
    public static synchronized Config getInstance(Context context) {
        if (!initialized) {
            MMKV.initialize(context);
            initialized = true;
        }
        if (TextUtils.isEmpty(currentConfigName)) {
            currentConfigName = Utils.getProcessName() + ".configuration";
        }
        return getOrCreate(currentConfigName);
    }

    public static synchronized Config getInstance(Context context, String name) {
        // A null name is treated as empty, so those callers share one store with callers that pass
        // an empty name.
        if (name == null) {
            name = "";
        }
        if (!initialized) {
            MMKV.initialize(context);
            initialized = true;
        }
        return getOrCreate(name + ".configuration");
    }


    /**
     * Removes every key in this store while holding the instance lock; if there is no handle it
     * returns without doing anything.
     */
    public synchronized void clearAllAsync() {
        if (this.mmkv == null) {
            return;
        }
        this.mmkv.clearAll();
    }

    public synchronized void clearAllSync() {
        if (this.mmkv == null) {
            return;
        }
        this.mmkv.clearAll();
    }


    /**
     * Each getter returns defaultValue when there is no MMKV handle. Otherwise it returns the
     * stored value, or MMKV's default for a missing key.
     */
    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        if (this.mmkv == null) {
            return defaultValue;
        }
        return this.mmkv.decodeBool(key, defaultValue);
    }


    public synchronized byte[] getBytes(String key) {
        if (this.mmkv == null) {
            // With no handle this returns an empty array instead of null; otherwise it returns
            // whatever decodeBytes gives for the key.
            return new byte[0];
        }
        return this.mmkv.decodeBytes(key);
    }


    public synchronized float getFloat(String key, float defaultValue) {
        if (this.mmkv == null) {
            return defaultValue;
        }
        return this.mmkv.decodeFloat(key, defaultValue);
    }


    public synchronized int getInt(String key, int defaultValue) {
        if (this.mmkv == null) {
            return defaultValue;
        }
        return this.mmkv.decodeInt(key, defaultValue);
    }


    public synchronized long getLong(String key, long defaultValue) {
        if (this.mmkv == null) {
            return defaultValue;
        }
        return this.mmkv.decodeLong(key, defaultValue);
    }


    public synchronized String getString(String key, String defaultValue) {
        if (this.mmkv == null) {
            return defaultValue;
        }
        return this.mmkv.decodeString(key, defaultValue);
    }


    public synchronized Set<String> getStringSet(String key, Set<String> defaultValue) {
        if (this.mmkv == null) {
            return defaultValue;
        }
        return this.mmkv.decodeStringSet(key, defaultValue);
    }


    /**
     * Each setter returns MMKV's encode result, or false when there is no handle to write to.
     */
    public synchronized boolean setBoolean(String key, boolean value) {
        if (this.mmkv == null) {
            return false;
        }
        return this.mmkv.encode(key, value);
    }


    public synchronized boolean setBytes(String key, byte[] value) {
        if (this.mmkv == null) {
            return false;
        }
        return this.mmkv.encode(key, value);
    }


    public synchronized boolean setFloat(String key, float value) {
        if (this.mmkv == null) {
            return false;
        }
        return this.mmkv.encode(key, value);
    }


    public synchronized boolean setInt(String key, int value) {
        if (this.mmkv == null) {
            return false;
        }
        return this.mmkv.encode(key, value);
    }


    public synchronized boolean setLong(String key, long value) {
        if (this.mmkv == null) {
            return false;
        }
        return this.mmkv.encode(key, value);
    }


    public synchronized boolean setString(String key, String value) {
        if (this.mmkv == null) {
            return false;
        }
        return this.mmkv.encode(key, value);
    }


    public synchronized boolean setStringSet(String key, Set<String> value) {
        if (this.mmkv == null) {
            return false;
        }
        return this.mmkv.encode(key, value);
    }
}
