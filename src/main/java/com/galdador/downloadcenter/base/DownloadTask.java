/*
 * Holds a download's typed values in one concurrent string-keyed map. A second concurrent map
 * holds extension strings and a plain map holds process-local data. Getters convert what they
 * find: strings through String.valueOf, numbers through Number, and booleans only when stored as
 * Boolean, with a default otherwise. newDownloadTask is the checked way to create a task with its
 * url, folder and file name.
 */
package com.galdador.downloadcenter.base;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One download's settings and state as key/value pairs (keys in TaskParameter), plus values kept
 * only in this process (resolved addresses, error history).
 */
public class DownloadTask {
    private final Map<String, Object> mValues = new ConcurrentHashMap<>();
    private final Map<String, String> mExtends = new ConcurrentHashMap<>();
    /**
     * A plain HashMap, unlike the other two maps, and getProcessLocalInfo hands it out as is, so
     * callers share and change this same map.
     */
    private final HashMap<String, Object> mProcessLocalInfo = new HashMap<>();

    /**
     * Returns null when the url, the folder or the file name is empty.
     */
    public static DownloadTask newDownloadTask(String url, String path, String fileName) {
        if (isEmpty(url) || isEmpty(path) || isEmpty(fileName)) {
            return null;
        }
        DownloadTask task = new DownloadTask();
        task.putString(TaskParameter.URL, url);
        task.putString(TaskParameter.PATH, path);
        task.putString(TaskParameter.FILENAME, fileName);
        return task;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public HashMap<String, Object> getProcessLocalInfo() {
        return mProcessLocalInfo;
    }

    public String getExtendString(String key) {
        return mExtends.get(key);
    }

    public String getString(String key) {
        // Any stored type comes back as text; for example an int 5 put with putInt returns "5".
        Object value = mValues.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public void putString(String key, String value) {
        // ConcurrentHashMap rejects null values, so a null string removes the key instead, and
        // getString then returns null.
        if (value == null) {
            mValues.remove(key);
        } else {
            mValues.put(key, value);
        }
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int def) {
        Object value = mValues.get(key);
        // A string "5" stored with putString is not a Number, so getInt returns def, not 5.
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public void putInt(String key, int value) {
        mValues.put(key, value);
    }

    public long getLong(String key) {
        Object value = mValues.get(key);
        // A missing or non-numeric value gives 0; an int stored with putInt is widened to long.
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public void putLong(String key, long value) {
        mValues.put(key, value);
    }

    public boolean getBoolean(String key, boolean def) {
        Object value = mValues.get(key);
        // Only a stored Boolean counts; the string "true" gives def.
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public void putBoolean(String key, boolean value) {
        mValues.put(key, value);
    }
}
