package app.bridge;

/**
 * Key under which LongValueAction stores its value.
 */
public class StoreManager {
    public static String valueKey = "value";

    public static final String KEY_ONE_SIGNAL_ID = "one_signal_id";

    /** The values of the last flushed edit, and the id it was flushed for. */
    public final java.util.Map<String, Object> stored = new java.util.LinkedHashMap<>();
    public String lastFlushedId;

    public void flush(prefs.PreferenceEditor editor, String id) {
        stored.putAll(editor.values);
        lastFlushedId = id;
    }
}
