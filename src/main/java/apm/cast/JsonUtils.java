/*
 * Provides null-tolerant helpers for reading an optional JSON string and for comparing two
 * objects, plus a DEFAULT_ID of zero that other cast classes read.
 */
package apm.cast;

import android.os.SystemClock;

import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONObject;

public abstract class JsonUtils {

    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
        Pattern.compile("urn:x-cast:[-A-Za-z0-9_]+(\\.[-A-Za-z0-9_]+)*");
        new Random(SystemClock.elapsedRealtime());
    }

    public static String optStringOrNull(String key, JSONObject json) {
        // Gives null, not an empty string, when the object is null or lacks the key.
        return json != null && json.has(key) ? json.optString(key) : null;
    }

    public static boolean objectsEqual(Object obj1, Object obj2) {
        // Two nulls are equal, a null never equals a non-null, and otherwise equals decides.
        return (obj1 == null && obj2 == null)
                || (obj1 != null && obj2 != null && obj1.equals(obj2));
    }

}
