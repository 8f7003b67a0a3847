// Stand-in for a renamed DataStore MutablePreferences (prefs.PreferenceEditor): the values put in an edit, by key.
package prefs;

import java.util.LinkedHashMap;
import java.util.Map;

public class PreferenceEditor {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }
}
