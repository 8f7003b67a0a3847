/*
 * Keeps a two-level cache of reverse-geocoded addresses keyed by a payload key: an in-memory map
 * of plain JSON and a SharedPreferences store where each value is a millisecond timestamp, a
 * separator and Base64 AES ciphertext. fetchAsync queues a deduplicated job on one background
 * thread, and fetchAndStore checks memory, then preferences, then asks Geocoder, subject to a
 * per-day count and a one-minute gap between lookups. Entries expire after seven days; reads from
 * preferences refill memory, and trimPrefs drops stale or excess stored entries. Both caches are
 * static and shared, each guarded by synchronizing on its own object.
 */
package com.telriren.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GeoLocationCache {

    /**
     * A single worker thread runs the submitted jobs one after another, so the job started by
     * fetchAsync never runs two geocoder lookups at once.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(xor("357c7d7c7d51427870", 54)));

    /**
     * Keys that have been scheduled, guarded by synchronizing on the set itself; fetchAsync caps
     * it at 100 entries.
     */
    public static final HashSet pendingKeys = new HashSet();

    public static final Object migrationLock = new Object();

    /**
     * Every access below is made while holding this map's monitor.
     */
    public static final BoundedLruMap memoryCache = new BoundedLruMap();

    /**
     * Read and written only while holding migrationLock, so migrateOnce does its work once per
     * process.
     */
    public static boolean migrated;

    /**
     * Schedules a background fetch unless the key is already pending or 100 keys are pending; if
     * the executor rejects the task, the key is released again so a later call can retry.
     */
    public static void fetchAsync(Context context, String appName, LocationPayload payload) {
        boolean shouldSchedule;
        String key = payload.key;
        HashSet hashSet = pendingKeys;
        synchronized (hashSet) {
            // Set.add returns true here because the key was just checked as absent, so
            // shouldSchedule is true exactly when the key was newly recorded.
            shouldSchedule = (!pendingKeys.contains(key) && pendingKeys.size() < 100)?pendingKeys.add(key):false;
        }
        if (!shouldSchedule) {
            return;
        }
        try {
            executor.execute(new FetchTask(context, appName, payload));
        } catch (Throwable e) {
            removePending(payload.key);
        }
    }

    /**
     * Returns an empty array if the named charset is unsupported; serializeLimited then measures
     * zero bytes.
     */
    public static byte[] toBytes(String str) {
        try {
            return str.getBytes(xor("143b28512f", 118));
        } catch (Throwable e) {
            return new byte[0];
        }
    }

    /**
     * Returns the cached JSON only if its timestamp passes isFresh and it still parses; otherwise
     * the entry is removed under the same lock and null is returned.
     */
    public static JSONObject getFromMemory(String key) {
        BoundedLruMap boundedLruMap = memoryCache;
        synchronized (boundedLruMap) {
            EventRecord record = (EventRecord)memoryCache.get(key);
            if (record == null) {
                return null;
            }
            if (!isFresh(record.timestamp, System.currentTimeMillis())) {
                memoryCache.remove(key);
                return null;
            }
            try {
                return new JSONObject(record.value);
            } catch (Throwable e) {
                memoryCache.remove(key);
                return null;
            }
        }
    }

    public static void removePending(String key) {
        HashSet hashSet = pendingKeys;
        synchronized (hashSet) {
            pendingKeys.remove(key);
        }
    }

    /**
     * True only for a positive timestamp no more than a week old: 604800000 ms is 7 × 24 × 3600 ×
     * 1000. A timestamp in the future gives a negative age and counts as stale, so a clock change
     * cannot keep an entry alive.
     */
    public static boolean isFresh(long ts, long now) {
        long age = now - ts;
        return ts > 0 && age >= 0 && age < 604800000l;
    }

    public static void removeFromMemory(String key) {
        BoundedLruMap boundedLruMap = memoryCache;
        synchronized (boundedLruMap) {
            memoryCache.remove(key);
        }
    }

    /**
     * Splits a stored value at the first separator into a positive leading timestamp and a
     * non-empty payload; any other shape, including a non-numeric prefix caught below, yields
     * null.
     */
    public static TimedValue parseTimed(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        int i = value.indexOf(xor("6275", 57));
        // The separator must not be at index 0 (no timestamp) and must leave at least one
        // character after it.
        if (i <= 0 || xor("620d", 65).length() + i >= value.length()) {
            return null;
        }
        try {
            long timestamp = 0l;
            timestamp = Long.parseLong(value.substring(0, i));
            if (timestamp <= 0) {
                return null;
            }
            String payload = value.substring(i + xor("6257", 27).length());
            if (TextUtils.isEmpty(payload)) {
                return null;
            }
            return new TimedValue(timestamp, payload);
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Runs the lookup chain: an existing fresh entry in either cache ends the call, and the
     * Geocoder is asked only after both the daily limit and the one-minute spacing allow it.
     */
    public static void fetchAndStore(Context context, String appName, LocationPayload payload) {
        SharedPreferences prefs;
        String latestKey;
        int today;
        long now;
        long elapsed;
        prefs = context.getSharedPreferences(appName, 0);
        if (getFromMemory(payload.key) != null) {
            return;
        }
        if (readFromPrefs(prefs, payload.key) != null) {
            return;
        }
        if (!Geocoder.isPresent()) {
            return;
        }
        elapsed = 0;
        // The formatted current date is compared with a stored date so the stored count applies
        // only to today; on a new day the count starts from 0.
        latestKey = new SimpleDateFormat(xor("3877777743775e77", 59), Locale.US).format(new Date());
        today = 0;
        if (latestKey.equals(prefs.getString(xor("33634e4d736e", 58), ""))) {
            today = prefs.getInt(xor("33725f5b6b7d7c7d", 43), 0);
        }
        // At most 100 lookups per day; once reached, nothing is requested until the date string
        // changes.
        if (today >= 100) {
            return;
        }
        now = System.currentTimeMillis();
        long previous = prefs.getLong(xor("336a474c726d785452686b7b6f697854416a", 51), 0);
        // Remaining wait before the next lookup; a clock that went backwards waits the full minute
        if (previous <= 0) {
            elapsed = 0;
        } else {
            // Example: a lookup 20000 ms ago gives 60000 − 20000 = 40000 ms still to wait, so the
            // call returns; one 70000 ms ago gives max(0, −10000) = 0 and the lookup proceeds.
            elapsed = now - previous;
            if (elapsed < 0) {
                elapsed = 60000;
            } else {
                elapsed = Math.max(0, 60000 - elapsed);
            }
        }
        if (elapsed > 0) {
            return;
        }
        now = System.currentTimeMillis();
        // The date, incremented count and time are saved before the Geocoder call, so a lookup
        // that fails or finds nothing still uses up the quota and starts the minute's wait.
        prefs.edit()
                .putString(xor("333c11122c31", 101), latestKey)
                .putInt(xor("33765b5f6f797879", 47), today + 1)
                .putLong(xor("337d505b657a6f43457f7c6c787e6f43567d", 36), now)
                .apply();
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            // Requests a single result; getFromLocation is blocking and may throw, which the outer
            // catch absorbs.
            List<Address> addresses = geocoder.getFromLocation(payload.latitude, payload.longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            JSONObject addressJson = addressToJson(addresses.get(0));
            if (addressJson.length() == 0) {
                return;
            }
            String json = serializeLimited(addressJson);
            if (TextUtils.isEmpty(json)) {
                return;
            }
            String encrypted = encryptToBase64(json);
            if (TextUtils.isEmpty(encrypted)) {
                return;
            }
            now = System.currentTimeMillis();
            // Preferences hold the ciphertext with the current time prefixed, while memory
            // receives the plain JSON; trimPrefs runs after each successful store to bound the
            // total.
            prefs.edit().putString(payload.key, now + xor("623e", 114) + encrypted).apply();
            putMemory(payload.key, now, json);
            trimPrefs(prefs);
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * Collects all changes in one editor applied at the end, so removals from the loop and from
     * the size cap land together.
     */
    public static void trimPrefs(SharedPreferences prefs) {
        Map<String, ?> all;
        long ts;
        SharedPreferences.Editor editor;
        List timed;
        long now;
        TimedValue timedValue;
        all = prefs.getAll();
        timed = new ArrayList();
        now = System.currentTimeMillis();
        editor = prefs.edit();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            // Keys with this prefix, unless they also carry the longer prefix, are deleted
            // outright.
            if (key.startsWith(xor("334b66625c5c555364", 18)) && !key.startsWith(xor("334865615f5f565067741930", 17))) {
                editor.remove(key);
                continue;
            }
            // Only keys with this prefix and a String value are treated as timed cache entries;
            // all other preferences are left untouched.
            if (!key.startsWith(xor("333d10142a2a232512016c45", 100))) {
                continue;
            }
            if (!(entry.getValue() instanceof String)) {
                continue;
            }
            try {
                timedValue = parseTimed((String) entry.getValue());
                // An unparseable value gets timestamp 0, which isFresh rejects, so it is deleted
                // like an expired one.
                ts = timedValue == null ? 0 : timedValue.timestamp;
                if (!isFresh(ts, now)) {
                    editor.remove(key);
                    removeFromMemory(key);
                    continue;
                }
                timed.add(new TimestampedValue(ts, key));
            } catch (Throwable t) {
                editor.remove(key);
                removeFromMemory(key);
            }
        }
        // Entries are ordered by the comparator and removed from the front of that order until at
        // most 500 remain; with 503 entries the first three go.
        Collections.sort(timed, new LongFieldComparator());
        int i = 0;
        while (timed.size() - i > 500) {
            String key = ((TimestampedValue)timed.get(i)).key;
            editor.remove(key);
            removeFromMemory(key);
            i++;
        }
        editor.apply();
    }

    /**
     * Returns the stored JSON if it is fresh and decrypts and parses; any failure deletes the key
     * from both preferences and memory so a later fetch can replace it.
     */
    public static JSONObject readFromPrefs(SharedPreferences prefs, String key) {
        String value;
        String raw;
        String serialized;
        TimedValue timedValue;
        value = prefs.getString(key, "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            timedValue = parseTimed(value);
            if (timedValue == null || !isFresh(timedValue.timestamp, System.currentTimeMillis())) {
                prefs.edit().remove(key).apply();
                removeFromMemory(key);
                return null;
            }
            raw = decryptFromBase64(timedValue.payload);
            if (TextUtils.isEmpty(raw)) {
                prefs.edit().remove(key).apply();
                removeFromMemory(key);
                return null;
            }
            JSONObject json = new JSONObject(raw);
            // serializeLimited may strip fields from json in place, so the object returned below
            // matches the serialized text kept in memory.
            serialized = serializeLimited(json);
            if (TextUtils.isEmpty(serialized)) {
                prefs.edit().remove(key).apply();
                removeFromMemory(key);
                return null;
            }
            // When the size limit changed the stored text, the shortened form is re-encrypted and
            // written back with the original timestamp, so its age does not reset.
            if (!raw.equals(serialized)) {
                raw = encryptToBase64(serialized);
                if (TextUtils.isEmpty(raw)) {
                    prefs.edit().remove(key).apply();
                    removeFromMemory(key);
                    return null;
                }
                prefs.edit().putString(key, timedValue.timestamp + xor("623f", 115) + raw).apply();
            }
            putMemory(key, timedValue.timestamp, serialized);
            return json;
        } catch (Throwable e) {
            prefs.edit().remove(key).apply();
            removeFromMemory(key);
            return null;
        }
    }

    /**
     * Returns an empty string for empty input, a null cipher result or any exception, which
     * callers treat as nothing to store.
     */
    public static String encryptToBase64(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            byte[] encrypted = AesCipher.encrypt(content.getBytes(xor("142e3d443a", 99)), AesCipher.getKey(), AesCipher.getIv());
            if (encrypted == null) {
                return "";
            }
            // Flag 11 combines Base64.URL_SAFE, NO_WRAP and NO_PADDING; decryptFromBase64 decodes
            // with the same flags.
            return Base64.encodeToString(encrypted, 11);
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Copies only non-empty Address fields into the object, so an address with no usable data
     * yields an empty object, which fetchAndStore discards.
     */
    public static JSONObject addressToJson(Address address) throws JSONException {
        JSONObject result;
        int maxLine;
        JSONArray lines;
        String adminArea;
        String subAdminArea;
        String locality;
        String subLocality;
        String thoroughfare;
        String subThoroughfare;
        String postalCode;
        String countryCode;
        String countryName;
        String featureName;
        String premises;
        String phone;
        String url;
        Bundle extras;
        double latitude;
        double longitude;
        String locale;
        result = new JSONObject();
        lines = new JSONArray();
        maxLine = address.getMaxAddressLineIndex();
        // The loop bound is inclusive; getMaxAddressLineIndex returns −1 when there are no lines,
        // so the loop is skipped.
        for (int i = 0; i <= maxLine; i++) {
            String line = address.getAddressLine(i);
            if (TextUtils.isEmpty(line)) {
                continue;
            }
            lines.put(line);
        }
        if (lines.length() > 0) {
            result.put(xor("206560767776605f45676b76", 44), lines);
        }
        featureName = address.getFeatureName();
        if (!TextUtils.isEmpty(featureName)) {
            result.put(xor("2f3d3e3a", 126), featureName);
        }
        thoroughfare = address.getThoroughfare();
        if (!TextUtils.isEmpty(thoroughfare)) {
            result.put(xor("35312a3030373f22232a3e3a", 97), thoroughfare);
        }
        subThoroughfare = address.getSubThoroughfare();
        if (!TextUtils.isEmpty(subThoroughfare)) {
            result.put(xor("322130111b203a3a3d352829203430", 107), subThoroughfare);
        }
        locality = address.getLocality();
        if (!TextUtils.isEmpty(locality)) {
            result.put(xor("2d383739363e2636", 119), locality);
        }
        subLocality = address.getSubLocality();
        if (!TextUtils.isEmpty(subLocality)) {
            result.put(xor("322f3e070a252b242c3424", 101), subLocality);
        }
        adminArea = address.getAdminArea();
        if (!TextUtils.isEmpty(adminArea)) {
            result.put(xor("20525e5350504d505144424a484473644053", 27), adminArea);
        }
        subAdminArea = address.getSubAdminArea();
        if (!TextUtils.isEmpty(subAdminArea)) {
            result.put(xor("3277665254787576766b767762646c6e6255426675", 61), subAdminArea);
        }
        postalCode = address.getPostalCode();
        if (!TextUtils.isEmpty(postalCode)) {
            result.put(xor("313b382331290b082f25", 104), postalCode);
        }
        countryCode = address.getCountryCode();
        if (!TextUtils.isEmpty(countryCode)) {
            result.put(xor("22465051504c417066414b", 6), countryCode);
        }
        countryName = address.getCountryName();
        if (!TextUtils.isEmpty(countryName)) {
            result.put(xor("227a6c6d6c707d", 58), countryName);
        }
        premises = address.getPremises();
        if (!TextUtils.isEmpty(premises)) {
            result.put(xor("3146534c405e5252", 8), premises);
        }
        phone = address.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            result.put(xor("31425d5b51", 22), phone);
        }
        url = address.getUrl();
        if (!TextUtils.isEmpty(url)) {
            result.put(xor("341108", 90), url);
        }
        if (address.getLocale() != null) {
            locale = address.getLocale().toLanguageTag();
            if (!TextUtils.isEmpty(locale)) {
                result.put(xor("2d7d727c7377", 50), locale);
            }
        }
        // Coordinates are stored as a nested object only when both latitude and longitude are set.
        if (address.hasLatitude() && address.hasLongitude()) {
            JSONObject coord = new JSONObject();
            latitude = address.getLatitude();
            longitude = address.getLongitude();
            coord.put(xor("2d59414949554555", 24), latitude);
            coord.put(xor("2d0200080f1c001000", 77), longitude);
            result.put(xor("22525e43485359514b4f", 18), coord);
        }
        extras = address.getExtras();
        if (extras != null && !extras.isEmpty()) {
            result.put(xor("245e4f455051", 15), new JSONObject(bundleToMap(extras)));
        }
        return result;
    }

    /**
     * Converts a Bundle into an insertion-ordered map, turning nested Bundles into nested maps; if
     * reading fails partway, the entries gathered so far are returned.
     */
    public static LinkedHashMap bundleToMap(Bundle bundle) {
        LinkedHashMap result;
        String key;
        Object value;
        result = new LinkedHashMap();
        try {
            for (Object k : bundle.keySet()) {
                key = (String)k;
                value = bundle.get(key);
                if (value instanceof Bundle) {
                    value = bundleToMap((Bundle) value);
                }
                result.put(key, value);
            }
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * Reverses encryptToBase64; bad Base64, a failed decrypt or a null result all yield an empty
     * string.
     */
    public static String decryptFromBase64(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return "";
        }
        try {
            byte[] encrypted = Base64.decode(payload.getBytes(xor("1412017806", 95)), 11);
            byte[] decrypted = AesCipher.decrypt(encrypted, AesCipher.getKey(), AesCipher.getIv());
            if (decrypted == null) {
                return "";
            }
            return new String(decrypted, xor("1446552c52", 11));
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Deletes keys with the first prefix but not the longer one, once per process; the flag is set
     * only after the edit is applied.
     */
    public static void migrateOnce(SharedPreferences prefs) {
        SharedPreferences.Editor editor;
        synchronized (migrationLock) {
            if (migrated) {
                return;
            }
            editor = prefs.edit();
            for (String key : prefs.getAll().keySet()) {
                if (key.startsWith(xor("33311c1826262f291e", 104))
                        && !key.startsWith(xor("33012c2816161f192e3d5079", 88))) {
                    editor.remove(key);
                }
            }
            editor.apply();
            migrated = true;
        }
    }

    public static void putMemory(String key, long ts, String json) {
        BoundedLruMap boundedLruMap = memoryCache;
        synchronized (boundedLruMap) {
            memoryCache.put(key, new EventRecord(ts, json));
        }
    }

    /**
     * Returns the JSON text if it fits in 1024 bytes; otherwise it removes two fields from the
     * caller's object and tries once more, giving an empty string if the object becomes empty or
     * is still too large.
     */
    public static String serializeLimited(JSONObject json) {
        if (json.length() == 0) {
            return "";
        }
        String raw = json.toString();
        if (toBytes(raw).length <= 1024) {
            return raw;
        }
        json.remove(xor("340c15", 71));
        json.remove(xor("313926202a", 109));
        if (json.length() == 0) {
            return "";
        }
        raw = json.toString();
        if (toBytes(raw).length <= 1024) {
            return raw;
        }
        return "";
    }

    // Decodes a hex string whose bytes are chained with XOR against the key
    public static String xor(String hex, int key) {
        try {
            // Each pair of hex digits forms one byte; an empty string makes bytes[0] fail below,
            // and the catch returns an empty string.
            int byteLength = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[byteLength];
            for (int i = 0; i < byteLength; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]);
                int low = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte)((high << 4) | low);
            }
            // The first byte is XORed with 'A' alone, and each later byte with the previous
            // decoded byte and the mask 'L' ^ key; for key 13 the mask is 0x4C ^ 0x0D = 0x41.
            byte mask = (byte)('L' ^ key);
            byte prev = (byte)(bytes[0] ^ 'A');
            bytes[0] = prev;
            for (int i = 1; i < byteLength; i++) {
                prev = (byte)(prev ^ bytes[i] ^ mask);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

}
