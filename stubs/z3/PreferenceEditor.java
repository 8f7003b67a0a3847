// Stand-in for AndroidX DataStore's MutablePreferences (renamed z3.PreferenceEditor): a key-value map; a frozen one refuses changes.
package z3;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PreferenceEditor {
    public final Map<String, Object> values = new LinkedHashMap<>();
    public boolean frozen;

    public PreferenceEditor(boolean frozen) {
        this.frozen = frozen;
    }

    public void set(String key, Object value) {
        if (frozen) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        }
        values.put(key, value);
    }
}
