/*
 * Keeps timed records for a config in two places: a static in-memory map, and shared preferences
 * where each record is written as a hex timestamp plus the reversed value. Both are keyed by
 * cacheKey. loadRecord, getCachedValue and storeValue work on preferences under PREFS_LOCK, while
 * getRecord and putRecord work on the map under RECORD_LOCK. A record counts as valid until ten
 * minutes before timestamp plus ttl. buildReport and buildEnvelope assemble JSON through
 * buildPayload and fillPayload, pass it through JsonSanitizer with the config secret, Base64
 * encode it and prefix it.
 */
package com.telriren.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.telriren.android.shell.common.HelperJNI;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenCache {

    /**
     * RECORD_LOCK guards memoryCache, PREFS_LOCK guards preference reads and writes, and
     * UNIQUE_LOCK guards uniqueSet and uniqueRetries.
     */
    public static final Object RECORD_LOCK = new Object();
    public static final Object PREFS_LOCK = new Object();
    public static final Object UNIQUE_LOCK = new Object();

    public static final ConcurrentHashMap memoryCache = new ConcurrentHashMap();

    /**
     * Holds the values nextUnique has already returned; it is emptied once it reaches 1000
     * entries.
     */
    public static final HashSet uniqueSet = new HashSet();

    public static int uniqueRetries = 0;

    public static TimedRecord loadRecord(Context context, CacheConfig config) {
        synchronized (PREFS_LOCK) {
            // Storage is prepared before every read, so callers need no setup call first.
            StorageUtil.prepare(context, config);

            final String key = cacheKey(config);
            final SharedPreferences prefs = context.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE);
            String raw = prefs.getString(key, "");

            final String defaultValue = decrypt("5e77", 0x70);
            // A missing key and an empty stored string both end in the null return.
            if ("".equals(raw)) {
                raw = null;
            }

            if (!TextUtils.isEmpty(raw) && raw.contains(defaultValue)) {
                final String rtSeparator = decrypt("5e37", 0x30);
                final int rtIndex = raw.indexOf(rtSeparator);

                // The value starts two characters after the separator's index and was stored
                // reversed by storeValue, so reversing it here restores the original.
                final String encrypted = raw.substring(rtIndex + 2);
                String value = !TextUtils.isEmpty(encrypted) ? new StringBuilder(encrypted).reverse().toString() : encrypted;

                // The part before the separator is the timestamp in hex, so "18c" parses to 396.
                final long timestamp = Long.parseLong(raw.substring(0, rtIndex), 16);
                final String ttl_key_value = config.appId + decrypt("57", 0x54) + config.channel;
                final String ttlKey = decrypt("0e5b02044b041049", 0x4c) + decrypt("57", 0x29) + DigestUtil.hash(ttl_key_value);
                // The ttl is read from its own key, built from a hash of appId and channel, and
                // defaults to 72 hours (259200000 ms).
                long ttl = prefs.getLong(ttlKey, (long) (72 * 60 * 60 * 1000));
                // Both timestamp and ttl must be positive, and 600000 ms (ten minutes) is kept as
                // a margin. With timestamp 1000 and the default ttl, the record is valid while now
                // <= 258601000.
                if (timestamp > 0 && ttl > 0 && timestamp + ttl - 600000L >= System.currentTimeMillis()) {
                    return new TimedRecord(value, timestamp, ttl, 0);
                }
            }
            return null;
        }
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String decrypt(String s, int key) {
        try {
            final int len = s.length() / 2;
            final char[] sChar = s.toCharArray();
            final byte[] byteArr = new byte[len];
            // An odd trailing character is ignored. An empty input makes byteArr empty, so the
            // write to byteArr[0] throws and the method returns "".
            for (int i = 0; i < len; i++) {
                byteArr[i] = ((byte) ((("0123456789abcdef".indexOf(sChar[i * 2]) << 4) | "0123456789abcdef".indexOf(sChar[i * 2 + 1]))));
            }
            // The caller's key is XORed with 0x07 before use, and the first byte uses the fixed
            // 0x7a instead of the key.
            key = key ^ 0x07;
            byteArr[0] = (byte) (byteArr[0] ^ 0x7a);
            byte pre = byteArr[0];
            for (int i = 1; i < len; i++) {
                byteArr[i] = (byte) (pre ^ byteArr[i] ^ ((byte) key));
                pre = byteArr[i];
            }
            return new String(byteArr, "UTF-8");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Memory and preferences are cleared under separate locks, so another thread can briefly see
     * the record in one store but not the other.
     */
    public static void removeRecord(Context context, CacheConfig config) {
        synchronized (RECORD_LOCK) {
            memoryCache.remove(cacheKey(config));
        }
        synchronized (PREFS_LOCK) {
            PrefsStore.remove(context, cacheKey(config));
        }
    }

    // Asks the native helper for a value not handed out before; after 20 repeats a repeated value is accepted.
    public static String nextUnique(int seed, String Field) {
        if (TextUtils.isEmpty(Field)) {
            return Field;
        }

        synchronized (UNIQUE_LOCK) {
            while (true) {
                // Reaching 1000 entries clears the set and the retry count, so values seen earlier
                // can be returned again.
                if (uniqueSet.size() >= 1000) {
                    uniqueSet.clear();
                    uniqueRetries = 0;
                }

                // A null result from the helper neither counts as a retry nor ends the loop.
                Object candidate = HelperJNI.invoke(47, new Object[]{Field, seed});
                if (candidate != null) {
                    String value = (String) candidate;
                    if (uniqueSet.add(value)) {
                        return value;
                    }
                    // uniqueRetries is shared across calls and is not reset by a successful
                    // return, so repeats in earlier calls count toward the 20.
                    if (uniqueRetries >= 20) {
                        uniqueRetries = 0;
                        return value;
                    }
                    uniqueRetries = uniqueRetries + 1;
                }
            }
        }
    }

    public static String buildReport(Context context, SdkServiceBase sdkServiceBase, ResultWrapper result, MarkerInterface marker) {
        try {
            JSONObject body = buildPayload(sdkServiceBase, result, marker);
            // The collected environment bytes are sent as a separate Base64 section rather than
            // inside the JSON body.
            byte[] envData = sdkServiceBase.checker.collect(false, true, null);
            String envBase64 = null;
            if (envData != null) {
                try {
                    // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING.
                    envBase64 = Base64.encodeToString(envData, 11);
                } catch (Throwable t) {
                    ExceptionLogger.record(LoadErrors.errorTag, ExceptionLogger.describe(t));
                }
            }
            // fillPayload receives the length of the encoded environment string, or 0 when nothing
            // was collected or encoding failed.
            fillPayload(context, sdkServiceBase.config, body, envBase64 == null ? 0 : envBase64.length(), false);

            String body_2 = JsonSanitizer.sanitize(body, sdkServiceBase.config.secret);

            String result_2 = Base64.encodeToString(body_2.getBytes(decrypt("2f7c6f1668", 0x7a)), 0x0b);
            return decrypt("0e332321", 0x24) + result_2 + decrypt("54", 0x17) + envBase64;
        } catch (Throwable t) {
            return ExceptionLogger.describe(t).toString();
        }
    }

    public static String cacheKey(CacheConfig config) {
        // When KeyProvider supplies a key, StorageUtil derives the key. Otherwise the key is a
        // fixed prefix, a separator and a hash of appId joined to channel.
        if (KeyProvider.key() != null) {
            return StorageUtil.keyFor(decrypt("0e4811014555", 0x5f), config);
        }
        final String prefix = decrypt("0e6039296d7d", 0x77);
        final String idChannel = config.appId + StorageUtil.decrypt("78", 0x13) + config.channel;
        return StringBuilderUtil.create(prefix).append(StorageUtil.decrypt("78", 0x0a)).append(DigestUtil.hash(idChannel)).toString();
    }

    public static JSONObject buildPayload(SdkServiceBase sdkServiceBase, ResultWrapper result, MarkerInterface marker) throws JSONException {
        JSONObject root = new JSONObject();
        JSONObject inner = new JSONObject();

        String temp = "";

        if (marker != null) {
            // The cast sits outside the try, so a marker of another type throws to the caller,
            // while a failure in the join leaves the value empty.
            PerformanceTimer timer = (PerformanceTimer) marker;
            try {
                temp = TextUtils.join(PerformanceTimer.decrypt("12", 0x18), timer.timings.values());
            } catch (Throwable t) {
            }
            inner.put(decrypt("103f27", 0x3f), temp);
        }

        if (result != null && result.report != null) {
            // A null report path is written as an empty string, so the entry ends with the
            // separator.
            inner.put(decrypt("16554b", 0x4e), result.report.host + decrypt("40", 0x02) + (result.report.path != null ? result.report.path : ""));
        }

        // Everything above is nested in one inner object under a single root key.
        inner.put(decrypt("197262", 0x64), sdkServiceBase.state.get().ordinal());
        root.put(decrypt("1f1a0b", 0x00), inner);
        return root;
    }

    public static String buildEnvelope(Context context, CacheConfig config, int defaultTimestamp, String errorDetail) {
        try {
            JSONObject data = new JSONObject();
            data.put(decrypt("19", 0x62), defaultTimestamp);
            data.put(decrypt("17", 0x23), errorDetail);

            // errorOnly is true here, so fillPayload omits the cached token.
            fillPayload(context, config, data, 0, true);

            String result = JsonSanitizer.sanitize(data, config.secret);

            String body = Base64.encodeToString(result.getBytes(decrypt("2f47542d53", 0x41)), 0x0b);
            return decrypt("0e29393b", 0x3e) + body;
        } catch (Throwable t) {
            return ExceptionLogger.describe(t).toString();
        }
    }

    public static void fillPayload(Context context, CacheConfig config, JSONObject payload, int envSize, boolean errorOnly) {
        long now = System.currentTimeMillis();
        // Every failure is swallowed, so the payload can come back partly filled.
        try {
            payload.put(decrypt("152d", 0x36), 1);

            payload.put(decrypt("0c", 0x0c), decrypt("4f6f68686e", 0x73));
            payload.put(decrypt("0a", 0x7a), config.channel);

            String errorTags = ((AbstractMap) ExceptionLogger.tagMap).keySet().toString();
            String currentTag = ExceptionLogger.currentTag();
            // The tag list is added only when it is non-empty and differs from a fixed marker
            // string.
            if (!TextUtils.isEmpty(errorTags) && !decrypt("2146", 0x47).equals(errorTags)) {
                payload.put(decrypt("1f", 0x79), errorTags);
            }
            if (!TextUtils.isEmpty(currentTag)) {
                payload.put(decrypt("174b41", 0x52), currentTag);
            }
            if (!TextUtils.isEmpty(config.extraInfo)) {
                payload.put(decrypt("1b38", 0x35), config.extraInfo);
            }
            payload.put(decrypt("0919", 0x19), now);

            String cachedToken = "";
            if (!errorOnly) {
                if (context != null) {
                    // A record that is missing or expired adds a null token, while a null context
                    // adds an empty string.
                    cachedToken = getCachedValue(context, config);
                }
                payload.put(decrypt("1e3d", 0x2a), cachedToken);
            }

            Object runState = HelperJNI.invoke(86, null);
            payload.put(decrypt("14110d", 0x15), runState != null ? runState : "");

            payload.put(decrypt("1e7f7c", 0x7e), EnvironmentUtils.getInfo());
            // The size is written in hex, so 300 becomes "12c".
            payload.put(decrypt("16", 0x3c), Integer.toHexString(envSize));

            payload.put(decrypt("14150f", 0x19), ConnectivityUtil.getNetworkType(context));
        } catch (Throwable t) {
        }
    }

    public static TimedRecord getRecord(CacheConfig config) {
        synchronized (RECORD_LOCK) {
            final String cacheKey = cacheKey(config);
            final TimedRecord record = (TimedRecord) memoryCache.get(cacheKey);
            // The same ten-minute margin as loadRecord applies, but only the in-memory map is
            // checked.
            if (record != null && System.currentTimeMillis() <= record.timestamp + record.ttl - 600000L) {
                return record;
            }
            return null;
        }
    }

    public static void putRecord(TimedRecord record, CacheConfig config) {
        synchronized (RECORD_LOCK) {
            // A new TimedRecord built from the argument is stored, not the argument itself.
            final TimedRecord cacheRecord = new TimedRecord(record);
            final String cacheKey = cacheKey(config);
            memoryCache.put(cacheKey, cacheRecord);
        }
    }

    public static String getCachedValue(Context context, CacheConfig config) {
        // loadRecord takes the same PREFS_LOCK again, which Java allows because the monitor is
        // reentrant.
        synchronized (PREFS_LOCK) {
            final TimedRecord record = loadRecord(context, config);
            if (record != null) {
                return record.value;
            }
            return null;
        }
    }

    public static void storeValue(Context context, CacheConfig config, String value, long timestamp) {
        synchronized (PREFS_LOCK) {
            final String separator = decrypt("5f2b2a7d7c2b", 0x7a);
            // The value is reversed before saving and the timestamp is written in hex, which is
            // the form loadRecord parses back.
            final String segments = !TextUtils.isEmpty(value) ? new StringBuilder(value).reverse().toString() : value;
            final String dataKey = cacheKey(config);
            final String dataValue = String.format(Locale.US, separator, Long.toHexString(timestamp), segments);
            PrefsStore.save(context, dataKey, dataValue);
        }
    }
}
