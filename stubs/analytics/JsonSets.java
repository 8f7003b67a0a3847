// Stand-in for the Facebook SDK's Utility.convertJSONArrayToHashSet (renamed analytics.JsonSets): the strings of a JSON array as a set.
package analytics;

import java.util.HashSet;
import org.json.JSONArray;
import org.json.JSONException;

public final class JsonSets {
    private JsonSets() {}

    /** Null for a null or empty array. */
    public static HashSet<String> fromArray(JSONArray array) throws JSONException {
        if (array == null || array.length() == 0) {
            return null;
        }
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            set.add(array.getString(i));
        }
        return set;
    }
}
